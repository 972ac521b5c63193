package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.xj.hlmwn.R;

import org.junit.Test;

/** The work timer's buttons reach the board, and the board's status drives the display. */
public class TimerTest extends AppTestBase {

    @Test
    public void buttonsSendWorkControlAndBoardStatusShows() throws Exception {
        Board board = startWithBoard();
        click(R.id.iv_hour_add);
        assertControl(board.expect("work control"), 1, 0, null);
        click(R.id.iv_min_add);
        assertControl(board.expect("work control"), 1, 1, null);
        click(R.id.ll_switch_timer);
        assertControl(board.expect("work control"), 1, 1, "start");
        click(R.id.ll_switch_timer);
        assertControl(board.expect("work control"), 1, 1, "pause");

        board.send(status(12, 34, "start"));
        waitUntil("the Pause label", () -> label().equals("Pause"));
        assertEquals(R.mipmap.ic_pause_2, image(main, R.id.iv_start_stop));
        assertEquals(R.mipmap.ic_1, image(main, R.id.iv_min_10));
        assertEquals(R.mipmap.ic_2, image(main, R.id.iv_min_1));
        assertEquals(R.mipmap.ic_3, image(main, R.id.iv_sec_10));
        assertEquals(R.mipmap.ic_4, image(main, R.id.iv_sec_1));

        main.findViewById(R.id.ll_switch_timer).performLongClick();
        assertControl(board.expect("work control"), 12, 34, "stop");

        board.send(status(12, 34, "pause"));
        waitUntil("the Continue label", () -> label().equals("Continue"));
        assertEquals(R.mipmap.ic_play_2, image(main, R.id.iv_start_stop));
        board.send(status(0, 0, "stop"));
        waitUntil("the Start label", () -> label().equals("Start"));
        assertEquals(R.mipmap.ic_start_2, image(main, R.id.iv_start_stop));
        assertEquals(R.mipmap.ic_0, image(main, R.id.iv_min_10));
    }

    @Test
    public void minuteStopsAt0And60AndSecondRunsFrom59To0() throws Exception {
        Board board = startWithBoard();
        board.send(status(60, 59, "stop"));
        waitUntil("60:59", () -> image(main, R.id.iv_min_10) == R.mipmap.ic_6);
        click(R.id.iv_hour_add);
        assertControl(board.expect("work control"), 60, 59, null);
        click(R.id.iv_min_add);
        assertControl(board.expect("work control"), 60, 0, null);

        board.send(status(0, 0, "stop"));
        waitUntil("00:00", () -> image(main, R.id.iv_min_10) == R.mipmap.ic_0);
        click(R.id.iv_hour_minus);
        assertControl(board.expect("work control"), 0, 0, null);
        click(R.id.iv_min_minus);
        assertControl(board.expect("work control"), 0, 0, null);
    }

    @Test
    public void startNeedsATimeAndStopNeedsARunningBoard() throws Exception {
        Board board = startWithBoard();
        click(R.id.ll_switch_timer);
        assertFalse("start at 00:00", board.got("work control"));

        click(R.id.iv_hour_add);
        board.expect("work control");
        main.findViewById(R.id.ll_switch_timer).performLongClick();
        assertFalse("stop before any board status", board.got("work control"));

        board.send(status(1, 0, "stop"));
        waitUntil("the board's status", () -> main.workStatus != null);
        main.findViewById(R.id.ll_switch_timer).performLongClick();
        assertFalse("stop while stopped", board.got("work control"));
    }


    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private String label() {
        return ((TextView) main.findViewById(R.id.tv_start_stop)).getText().toString();
    }


    private static String status(int minute, int second, String status) {
        return "{\"cmd\":\"work status\",\"type\":\"req\",\"minute\":" + minute + ",\"second\":" + second
                + ",\"status\":\"" + status + "\"}";
    }

    private static void assertControl(JSONObject cmd, int minute, int second, String control) {
        assertEquals(cmd.toJSONString(), minute, cmd.getIntValue("minute"));
        assertEquals(cmd.toJSONString(), second, cmd.getIntValue("second"));
        assertEquals(cmd.toJSONString(), control, cmd.getString("control"));
        assertEquals("req", cmd.getString("type"));
    }
}
