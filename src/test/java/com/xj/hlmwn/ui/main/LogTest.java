package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.xj.hlmwn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 8c: the log tab asks the board for its records and shows the one it sends. */
public class LogTest extends AppTestBase {

    @Test
    public void logTabQueriesLastPreviousNextAndShowsTheBoardsRecord() throws Exception {
        startMain();
        Board board = login("127.0.0.2", "Board A", "SN1");
        board.expect("sync all");
        main.findViewById(R.id.iv_setting).performLongClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((ViewPager) settings.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        assertEquals("last", board.expect("query record").getString("operation"));

        View log = settings.adapter.getItem(2).getView();
        log.findViewById(R.id.tv_prev).performClick();
        assertEquals("previous", board.expect("query record").getString("operation"));
        log.findViewById(R.id.tv_next).performClick();
        assertEquals("next", board.expect("query record").getString("operation"));

        board.send("{\"cmd\":\"sync record\",\"type\":\"req\",\"number\":3,\"duration\":\"05:00\","
                + "\"time\":\"25/01/02 10:00:00\",\"total\":\"15:00\"}");
        board.expect("sync record");
        idle();
        assertEquals("3", text(log, R.id.ed_no));
        assertEquals("05:00", text(log, R.id.ed_use_duration));
        assertEquals("25/01/02 10:00:00", text(log, R.id.ed_log_time));
        assertEquals("15:00", text(log, R.id.ed_total));
    }

    private static String text(View log, int id) {
        return ((TextView) log.findViewById(id)).getText().toString();
    }
}
