/*
 * Drives boards over real sockets against a started main screen. login returns a Board that reads
 * the app's commands, and send writes raw JSON to the app. advance moves the test clock toward the
 * drop timeout. Together the two tests put that timeout between 8.5 s and 9.5 s of silence: 8 s
 * still shows the board and 10 s drops it, while 8.5 s keeps a silent socket open and 9.5 s closes
 * it.
 */
package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.xj.hlmwn.R;

import org.junit.Test;

/** A board logs in, is synced, its heartbeat is answered, and silence drops it. */
public class BoardTest extends AppTestBase {

    @Test
    public void loginSyncHeartbeatAndTimeout() throws Exception {
        startMain();
        // The name is sent with a space; the bar below shows it without one.
        Board board = login("127.0.0.2", "Board A", "SN 01");
        board.expect("sync all");
        JSONObject time = board.expect("set time");
        // The reply time has two-digit fields throughout, in the shape of 25/01/02 10:00:00.
        assertTrue(time.getString("time").matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        waitUntil("the board bar", () -> main.findViewById(R.id.ll_cur_dev).getVisibility() == View.VISIBLE);
        // whitespace is taken out of the name
        assertEquals("BoardA", ((TextView) main.findViewById(R.id.tv_dev_name)).getText().toString());

        board.send("{\"cmd\":\"heartbeat\",\"type\":\"req\"}");
        assertEquals("resp", board.expect("heartbeat").getString("type"));

        // Just under the timeout, so the split heartbeat below has to restart the count.
        advance(8_000);
        // a message that arrives in two reads
        board.send("{\"cmd\":\"heart");
        // The pause makes the two halves arrive as separate reads, so the app must keep the first
        // part until the rest completes the JSON.
        Thread.sleep(100);
        board.send("beat\",\"type\":\"req\"}");
        board.expect("heartbeat");
        advance(8_000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_cur_dev).getVisibility());
        // This is 10 s after the last heartbeat, past the limit.
        advance(2_000);
        waitUntil("the board to be dropped", () -> main.findViewById(R.id.ll_cur_dev).getVisibility() == View.GONE);
        waitUntil("the socket to close", board::closed);
    }

    @Test
    public void boardThatNeverSpeaksIsDropped() throws Exception {
        startMain();
        Board silent = connect("127.0.0.3");
        // A socket that never logs in is still served, and is then dropped once it stays silent
        // long enough.
        awaitServed(silent, "127.0.0.3");
        advance(8_500);
        assertFalse(silent.closed());
        advance(1_000);
        waitUntil("the silent board to be dropped", silent::closed);
        assertTrue(main.serverSocketThread.getLoginDeviceList().isEmpty());
    }
}
