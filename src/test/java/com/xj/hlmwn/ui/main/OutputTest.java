/*
 * Sets up a board that reports outputs 1 to 5, opens the pulse tab, and drives it by checking
 * rows, typing through the app's number keyboard, and tapping config. Each sent pulse cfg carries
 * select, freq and duty keys suffixed with the output number. A board pulse status rewrites its
 * row unless that row is being edited. The bulk fields drop keys that would take a value out of
 * range, and config refuses with a toast when nothing is checked or a field is empty.
 */
package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.base.utils.print.FQT;
import com.xj.hlmwn.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The pulse tab checks outputs and sends their frequency and duty to the board. */
public class OutputTest extends AppTestBase {
    /**
     * Index 0 is a placeholder so that ROWS[n] is the row of output n.
     */
    private static final int[] ROWS = {0, R.id.inc_output_1, R.id.inc_output_2, R.id.inc_output_3,
            R.id.inc_output_4, R.id.inc_output_5, R.id.inc_output_6};

    @Test
    public void checkingAndTypingSendTheRowsConfigAndBoardReportsUpdateRows() throws Exception {
        Board board = boardReportingOutputs();
        OutputFragment out = openOutputs();
        // In this setup row 6 stays hidden.
        assertEquals(View.GONE, row(out, 6).getVisibility());

        row(out, 1).findViewById(R.id.iv_check).performClick();
        // Checking row 1 sends select1 1 with its reported values, freq 100 and duty 10.
        assertCfg(board.expect("pulse cfg"), 1, 1, 100, 10);
        assertEquals(R.mipmap.ic_checked, checkImage(out, 1));

        // typed right after the redraw
        type(out, row(out, 1).findViewById(R.id.tv_frequency), "750");
        // Done ends the edit and sends row 1 with the typed 750.
        out.keyboardNumber.onKey(Keyboard.KEYCODE_DONE, null);
        assertCfg(board.expect("pulse cfg"), 1, 1, 750, 10);

        // A report for output 2 checks it and fills its fields.
        board.send("{\"cmd\":\"pulse status\",\"type\":\"req\",\"select2\":1,\"freq2\":500,\"duty2\":40}");
        waitUntil("row 2 to show the report", () -> "500".equals(text(out, 2, R.id.tv_frequency)));
        assertEquals("40", text(out, 2, R.id.tv_ratio));
        assertEquals(R.mipmap.ic_checked, checkImage(out, 2));
    }

    @Test
    public void bulkConfigSendsOneCfgPerCheckedOutputAndTheFieldsRefuseOutOfRangeKeys() throws Exception {
        Board board = boardReportingOutputs();
        OutputFragment out = openOutputs();
        row(out, 1).findViewById(R.id.iv_check).performClick();
        row(out, 3).findViewById(R.id.iv_check).performClick();
        board.expect("pulse cfg");
        board.expect("pulse cfg");

        EditText frequency = out.getView().findViewById(R.id.et_frequency);
        EditText ratio = out.getView().findViewById(R.id.et_ratio);
        // Keys 1, 0, 0, 0 give 1000, and the last 1 would make 10001, so it is dropped; duty 101
        // is refused the same way, leaving 10.
        type(out, frequency, "10001");
        type(out, ratio, "101");
        out.keyboardNumber.onKey(Keyboard.KEYCODE_DONE, null);
        assertEquals("1000", frequency.getText().toString());
        assertEquals("10", ratio.getText().toString());

        // Sends one cfg per checked row, 1 and 3, with the bulk values; unchecked row 2 keeps its
        // 200.
        out.getView().findViewById(R.id.tv_config).performClick();
        JSONObject first = board.expect("pulse cfg");
        JSONObject second = board.expect("pulse cfg");
        // The app's pool may send the two in either order.
        boolean outputOneFirst = first.containsKey("select1");
        assertCfg(outputOneFirst ? first : second, 1, 1, 1000, 10);
        assertCfg(outputOneFirst ? second : first, 3, 1, 1000, 10);
        // No third cfg follows.
        assertFalse(board.got("pulse cfg"));
        assertEquals("1000", text(out, 3, R.id.tv_frequency));
        assertEquals("10", text(out, 3, R.id.tv_ratio));
        assertEquals("200", text(out, 2, R.id.tv_frequency));
    }

    @Test
    public void refusalsShowTheirToastAndSendNothingAndAnEditedRowKeepsItsText() throws Exception {
        Board board = boardReportingOutputs();
        OutputFragment out = openOutputs();
        View config = out.getView().findViewById(R.id.tv_config);
        type(out, out.getView().findViewById(R.id.et_frequency), "50");
        type(out, out.getView().findViewById(R.id.et_ratio), "5");

        config.performClick();
        // No output is checked yet.
        assertEquals("Please select at least one output", ShadowToast.getTextOfLatestToast());
        assertFalse(board.got("pulse cfg"));

        row(out, 2).findViewById(R.id.iv_check).performClick();
        board.expect("pulse cfg");
        ((EditText) out.getView().findViewById(R.id.et_ratio)).setText("");
        // Puts FQT's toastMills far in the past before another toast is expected.
        setStatic(FQT.class, "toastMills", Long.MIN_VALUE / 2);
        config.performClick();
        assertEquals("Frequency and duty must not be empty", ShadowToast.getTextOfLatestToast());
        assertFalse(board.got("pulse cfg"));

        // Row 2 now holds typing that was never finished with done.
        type(out, row(out, 2).findViewById(R.id.tv_frequency), "9");
        board.send("{\"cmd\":\"pulse status\",\"type\":\"req\",\"select2\":1,\"freq2\":500,\"duty2\":40}");
        board.expect("pulse status");
        idle();
        // A report for the row being edited leaves its text alone.
        assertEquals("9", text(out, 2, R.id.tv_frequency));
        board.send("{\"cmd\":\"pulse status\",\"type\":\"req\",\"select1\":1,\"freq1\":300,\"duty1\":30}");
        waitUntil("row 1 to show its report", () -> "300".equals(text(out, 1, R.id.tv_frequency)));
        // A report for another row is still applied while row 2 keeps 9.
        assertEquals("9", text(out, 2, R.id.tv_frequency));
    }

    /** A board that answers the app's sync with the status of outputs 1..5 (unchecked, freq 100*i, duty 10*i). */
    private Board boardReportingOutputs() throws Exception {
        Board board = startWithBoard();
        // Reports go one at a time, each waiting for the app's reply before the next is sent.
        for (int i = 1; i <= 5; i++) {
            board.send(String.format("{\"cmd\":\"pulse status\",\"type\":\"req\",\"select%d\":0,\"freq%d\":%d,\"duty%d\":%d}",
                    i, i, 100 * i, i, 10 * i));
            board.expect("pulse status");
        }
        // Waits until main holds the fifth report.
        waitUntil("the reports", () -> main.pulseConfig.req5 != null);
        return board;
    }

    private OutputFragment openOutputs() {
        return (OutputFragment) openSettings(0).adapter.getItem(0);
    }

    /** Focuses the field (the app's keyboard shows), selects its text and presses the keys. */
    private static void type(OutputFragment out, EditText field, String keys) {
        field.requestFocus();
        // Selecting all makes the first key replace the old text.
        field.selectAll();
        for (char key : keys.toCharArray()) {
            // Each char is handed to the keyboard's handler as its key code, as if pressed.
            out.keyboardNumber.onKey(key, null);
        }
    }

    private static View row(OutputFragment out, int n) {
        return out.getView().findViewById(ROWS[n]);
    }

    private static String text(OutputFragment out, int n, int id) {
        return ((EditText) row(out, n).findViewById(id)).getText().toString();
    }

    private static int checkImage(OutputFragment out, int n) {
        return shadowOf(((ImageView) row(out, n).findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId();
    }

    private static void assertCfg(JSONObject cfg, int n, int select, int freq, int duty) {
        assertEquals("req", cfg.getString("type"));
        assertEquals(select, cfg.getIntValue("select" + n));
        assertEquals(freq, cfg.getIntValue("freq" + n));
        assertEquals(duty, cfg.getIntValue("duty" + n));
    }
}
