package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.base.app.AppContextBase;
import com.xj.hlmwn.HLMWNApp;
import com.xj.hlmwn.R;
import com.xj.hlmwn.util.LocalStorageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app starts as Android starts it. */
public class StartTest extends AppTestBase {

    @Test
    public void startShowsIdleTimerAndNoBoardBar() throws Exception {
        controller = launch();
        main = (MainActivity) controller.get();
        idle();

        assertTrue(RuntimeEnvironment.getApplication() instanceof HLMWNApp);
        assertSame(RuntimeEnvironment.getApplication(), AppContextBase.getInstance());
        assertTrue(LocalStorageUtil.sAppLogDir.endsWith("/log"));
        for (int id : new int[]{R.id.iv_min_10, R.id.iv_min_1, R.id.iv_sec_10, R.id.iv_sec_1}) {
            assertEquals(R.mipmap.ic_0, image(main, id));
        }
        assertEquals("Start", ((TextView) main.findViewById(R.id.tv_start_stop)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ll_cur_dev).getVisibility());
    }
}
