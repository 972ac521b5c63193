/*
 * Opening the log tab sends query record with operation last, and the previous and next buttons
 * send their own operations. A sync record from the board fills the four fields of the record
 * view.
 */
package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.xj.hlmwn.R;

import org.junit.Test;

/** The log tab asks the board for its records and shows the one it sends. */
public class LogTest extends AppTestBase {

    @Test
    public void logTabQueriesLastPreviousNextAndShowsTheBoardsRecord() throws Exception {
        Board board = startWithBoard();
        SettingActivity settings = openSettings(2);
        assertEquals("last", board.expect("query record").getString("operation"));

        // Tab 2's fragment view holds the record fields and the two buttons.
        View log = settings.adapter.getItem(2).getView();
        log.findViewById(R.id.tv_prev).performClick();
        assertEquals("previous", board.expect("query record").getString("operation"));
        log.findViewById(R.id.tv_next).performClick();
        assertEquals("next", board.expect("query record").getString("operation"));

        board.send("{\"cmd\":\"sync record\",\"type\":\"req\",\"number\":3,\"duration\":\"05:00\","
                + "\"time\":\"25/01/02 10:00:00\",\"total\":\"15:00\"}");
        // The app answers the board's sync record with a sync record of its own.
        board.expect("sync record");
        // Lets the main thread apply the record to the fields.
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
