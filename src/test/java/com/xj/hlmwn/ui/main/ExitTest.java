package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.base.utils.print.FQT;
import com.xj.hlmwn.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Back once warns, back again within 2 s quits, and the server closes with the screen. The
 * app times the two backs with System.currentTimeMillis, which under Robolectric is the real clock
 * (advance() does not move it), so "more than 2 s later" is played by moving the first back's time
 * into the past.
 */
public class ExitTest extends AppTestBase {

    @Test
    public void backTwiceWithinTwoSecondsQuits() throws Exception {
        startMain();
        int port = main.serverSocketThread.getServerPort();

        main.onBackPressed();
        assertEquals(main.getString(R.string.onemore_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        waitUntil("the server to close", () -> refuses(port));
    }

    @Test
    public void backAfterMoreThanTwoSecondsOnlyWarnsAgain() throws Exception {
        startMain();
        main.onBackPressed();
        ShadowToast.reset();
        setStatic(FQT.class, "toastMills", Long.MIN_VALUE / 2);
        assertNull(ShadowToast.getTextOfLatestToast());

        main.exitTime -= 2_100;
        main.onBackPressed();
        assertEquals(main.getString(R.string.onemore_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
