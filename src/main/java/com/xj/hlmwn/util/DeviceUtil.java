/*
 * Static device helpers: screen metrics read lazily from the application's resources, a persistent
 * device identifier, and window-dimming animations for popups. getUUID builds the identifier from
 * the hardware serial, the ANDROID_ID and build fields. When neither ID is usable, it falls back
 * to a random per-install UUID stored in the app's files directory. The result is cached in a
 * static field and in SharedPreferences, so later calls return it unchanged. makeWindowDark and
 * makeWindowLight mirror each other, animating the window alpha between 1.0 and 0.5.
 */
package com.xj.hlmwn.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.base.utils.SharedPreferencesUtil;
import com.xj.hlmwn.HLMWNApp;
import com.xj.hlmwn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DeviceUtil {
    /**
     * An ANDROID_ID equal to this value is rejected, and an accepted ID must have the same length
     * as this value.
     */
    private static final String EMULATOR_ANDROID_ID = "9774d56d682e549c";
    /**
     * Shared by the three screen getters; whichever runs first fills it from the application
     * instance.
     */
    private static DisplayMetrics displayMetrics = null;


    public static int getScreenWidth() {
        if(displayMetrics == null){
            displayMetrics = HLMWNApp.getInstance().getResources().getDisplayMetrics();
        }
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        if (displayMetrics == null) {
            displayMetrics = HLMWNApp.getInstance().getResources().getDisplayMetrics();
        }
        return displayMetrics.heightPixels;
    }

    public static float getScreenDensity() {
        if (displayMetrics == null) {
            displayMetrics = HLMWNApp.getInstance().getResources().getDisplayMetrics();
        }
        return displayMetrics.density;
    }

    private static String saveDeviceId;
    public static String KEY_DEVICE_ID = "device_id";
    public static String getUUID(Context context) {
        // The lookup order is the static cache, then SharedPreferences, then a fresh computation.
        // Only the last step needs a context.
        if (!TextUtils.isEmpty(saveDeviceId)) {
            return saveDeviceId;
        }

        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        saveDeviceId = sp.getString(KEY_DEVICE_ID);
        if (!TextUtils.isEmpty(saveDeviceId)) {
            return saveDeviceId;
        }
        if (context == null) {
            return "";
        }
        try {
            String serialId = getSerialId();
            String id = getAndroidId(context);
            String brandId = getBrandId();

            // When both the serial and the Android ID are missing, the install-file UUID plus the
            // build fields stand in for them.
            if (TextUtils.isEmpty(serialId) && TextUtils.isEmpty(id)) {
                id = SoftInstallationId.id(context);
                id += brandId;
            } else {
                // In Java string concatenation, a null serial or a null Android ID adds the text
                // "null" rather than failing.
                id = serialId + id + brandId;
            }

            // The two int hashes are widened to longs and used as the UUID's two halves. For
            // example, hashes 1 and 2 give "00000000-0000-0001-0000-000000000002".
            saveDeviceId = new UUID(id.hashCode(),
                    brandId.hashCode()).toString();
            // The ID is saved so that later launches read it back at the preferences step instead
            // of recomputing it.
            sp.saveString(KEY_DEVICE_ID, saveDeviceId);
        } catch (Exception e) {
        }

        // If any step above throws, nothing is saved and whatever was read from preferences is
        // returned.
        return saveDeviceId;
    }

    public static String getAndroidId(Context context) {
        String id = null;
        String androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // An ID is accepted only if it is non-empty, differs from EMULATOR_ANDROID_ID, is not made
        // only of zeros and dashes, and has that constant's length. Otherwise the method returns
        // null.
        if (!TextUtils.isEmpty(androidId)
                && !EMULATOR_ANDROID_ID.equals(androidId)
                && !isBadDeviceId(androidId)
                && androidId.length() == EMULATOR_ANDROID_ID.length()) {
            id = androidId;
        }
        return id;
    }

    public static String getBrandId() {
        // These fields describe the model and build, so devices of the same model produce the same
        // string.
        return Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
    }

    //设备序列号
    public static String getSerialId() {

        String id = null;
        try {
            // On platforms where the field is absent, NoSuchFieldError is caught and null is
            // returned.
            id = Build.SERIAL;
        } catch (NoSuchFieldError err) {
            id = null;
        }
        return id;
    }

    public static boolean isBadDeviceId(String id) {

        // The zeros and dashes become spaces, so an ID like "0000-0000" trims to empty and counts
        // as bad. A null or empty ID is also bad.
        return TextUtils.isEmpty(id)
                || TextUtils.isEmpty(id.replace('0', ' ').replace('-', ' ').trim());
    }


    public static void makeWindowDark(Activity activity) {
        Window window = activity.getWindow();
        // Window alpha animates from fully opaque down to half over the popwin_anim_duration
        // resource.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.5f);
        animator.setDuration(activity.getResources().getInteger(R.integer.popwin_anim_duration))
                .addUpdateListener(animation -> {
                    float val = (float) animation.getAnimatedValue();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.alpha = val;
                    // The layout params must be written back with setAttributes for each new alpha
                    // to take effect.
                    window.setAttributes(layoutParams);
                });
        animator.start();
    }

    public static void makeWindowLight(Activity activity) {
        Window window = activity.getWindow();
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1.0f);
        animator.setDuration(activity.getResources().getInteger(R.integer.popwin_anim_duration))
                .addUpdateListener(animation -> {
                    float val = (float) animation.getAnimatedValue();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.alpha = val;
                    window.setAttributes(layoutParams);
                });
        animator.start();
    }

    public static class SoftInstallationId {

        private static final String INSTALLATION = "INSTALLATION";
        private static String sID = null;

        /**
         * synchronized keeps two first calls from each writing the file. After the first success,
         * sID is returned without any file access.
         */
        public synchronized static String id(Context context) {
            if (sID == null) {
                File installation = new File(context.getFilesDir(), INSTALLATION);
                try {
                    // The file is written only when absent, so the UUID stays fixed for the life
                    // of the installation's files. It is always read back from the file.
                    if (!installation.exists())
                        writeInstallationFile(installation);
                    sID = readInstallationFile(installation);
                } catch (Exception epicFail) {
                    // Any I/O failure is rethrown unchecked; getUUID's catch absorbs it.
                    throw new RuntimeException(epicFail);
                }
            }
            return sID;
        }

        public static String readInstallationFile(File installation)
                throws IOException {
            RandomAccessFile f = new RandomAccessFile(installation, "r");
            try {
                // The whole file is read into a buffer sized to the file's length.
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                // The platform default charset is used both here and in getBytes when writing, so
                // the ASCII UUID text reads back unchanged.
                return new String(bytes);
            } finally {
                f.close();
            }
        }

        public static void writeInstallationFile(File installation)
                throws IOException {

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(installation);

                String id = UUID.randomUUID().toString();
                out.write(id.getBytes());
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }
}
