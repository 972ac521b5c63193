/*
 * Toast helpers in which showShort and showLong share one static timestamp. A toast is dropped
 * when the last one shown through them came under 1s ago for short toasts, or under 3s ago for
 * long ones. For example, showShort at t=0 is shown, but showLong at t=2000 is dropped because
 * 2000 is not above 3000.
 */
package com.base.utils.print;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class FQT {

    /**
     * showToast记录时间（用于将短时间内重复弹出的toast按只弹出第一个处理）
     */
    private static long toastMills;

    public static void showShort(Context c, CharSequence info) {
        long now = System.currentTimeMillis();
        // The comparison is strict, so a call exactly 1000 ms after the last shown toast is still
        // dropped.
        if (now - toastMills > 1000L) {
            show(c, info, Toast.LENGTH_SHORT);
            // The time is recorded only when a toast is shown, so dropped calls do not extend the
            // wait.
            toastMills = now;
        }
    }

    public static void showShort(Context c, String info) {
        long now = System.currentTimeMillis();
        if (now - toastMills > 1000L) {
            show(c, info, Toast.LENGTH_SHORT);
            toastMills = now;
        }
    }

    public static void showLong(Context c, CharSequence info) {
        long now = System.currentTimeMillis();
        if (now - toastMills > 3000L) {
            show(c, info, Toast.LENGTH_LONG);
            toastMills = now;
        }
    }

    public static void showLong(Context c, int info) {
        long now = System.currentTimeMillis();
        if (now - toastMills > 3000L) {
            show(c, info, Toast.LENGTH_LONG);
            toastMills = now;
        }
    }

    /**
     * 调用了这次的通知就会被显示出来，请谨慎调用
     *
     * @param c        Context
     * @param message  要显示的文字
     * @param duration 显示的时长
     */
    public static void show(Context c, CharSequence message, int duration) {
        // This skips the throttle and leaves toastMills unchanged.
        Toast toast = Toast.makeText(c, message, duration);
        toast.show();
    }

    /**
     * 调用了这次的通知就会被显示出来，请谨慎调用
     *
     * @param id       要显示的文字
     * @param duration 显示的时长
     */
    public static void show(Context c, int id, int duration) {
        Toast toast = Toast.makeText(c, id, duration);
        // Only this resource-id variant centres the toast.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
