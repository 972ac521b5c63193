package com.xj.hlmwn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.base.utils.SharedPreferencesUtil;
import com.xj.hlmwn.ui.main.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start (not a test; the plain test run does not pick it up): does the host's part and no
 * more. Robolectric creates the Application from the manifest; this launches the manifest's
 * launcher activity, reports Wi-Fi connected at 127.0.0.1, points the broadcast at this machine
 * and keeps the main looper running, its clock and frames at real pace, for -Dseconds (default 60)
 * while boards talk to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        SharedPreferencesUtil.getInstance().saveString("broadcast_host", "127.0.0.1");
        AppTestBase.runFramesAtClockPace();
        AppTestBase.launch();
        AppTestBase.reportWifi(true, "127.0.0.1");
        long end = System.nanoTime() + Long.getLong("seconds", 60) * 1_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
