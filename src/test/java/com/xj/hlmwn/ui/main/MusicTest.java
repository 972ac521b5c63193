/*
 * A play status from the board sets the settings icon, with bluetooth 1 giving the connected icon.
 * That status is handed to the music screen in its start intent. The remote's buttons send play
 * control with the control word, volume and bluetooth flag. The second test starts with no status
 * at all, where the volume is 0 and play is the first control sent.
 */
package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.xj.hlmwn.R;
import com.xj.hlmwn.http.req.PlayStatusReq;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The music remote opens from the settings icon and talks to the board through the main screen. */
public class MusicTest extends AppTestBase {

    @Test
    public void remoteSendsPlayControlAndFollowsBoardStatus() throws Exception {
        Board board = startWithBoard();
        board.send(status(5, 1, "play"));
        waitUntil("the bluetooth icon", () -> image(main, R.id.iv_setting) == R.mipmap.ic_setting_connected);

        Activity music = openMusic();
        // The start intent carries the last status as a serializable under arg, then item.
        PlayStatusReq item = (PlayStatusReq) music.getIntent().getBundleExtra("arg").getSerializable("item");
        assertEquals(5, item.volume);
        assertEquals("play", item.status);
        assertEquals("5", volume(music));
        // While the board plays, the button shows the pause icon.
        assertEquals(R.mipmap.ic_pause, image(music, R.id.iv_play_status));

        music.findViewById(R.id.iv_prev).performClick();
        assertControl(board.expect("play control"), "previous", 5, 1);
        music.findViewById(R.id.iv_next).performClick();
        assertControl(board.expect("play control"), "next", 5, 1);
        music.findViewById(R.id.iv_play_status).performClick();
        // The play button sends the opposite of the current state, so play becomes pause.
        assertControl(board.expect("play control"), "pause", 5, 1);
        music.findViewById(R.id.fl_voice_plus).performClick();
        // Volume buttons resend the last control word with the volume one step away, 5 to 6 and
        // back to 5.
        assertControl(board.expect("play control"), "pause", 6, 1);
        music.findViewById(R.id.fl_voice_minus).performClick();
        assertControl(board.expect("play control"), "pause", 5, 1);

        board.send(status(3, 0, "pause"));
        waitUntil("the board's volume", () -> volume(music).equals("3"));
        // Status pause turns the button to the play icon, and bluetooth 0 brings back the plain
        // settings icon.
        assertEquals(R.mipmap.ic_play, image(music, R.id.iv_play_status));
        assertEquals(R.mipmap.ic_setting, image(main, R.id.iv_setting));
    }

    @Test
    public void volumeStaysWithin0To10AndNoStatusMeansPlay() throws Exception {
        Board board = startWithBoard();
        Activity music = openMusic();
        assertEquals("0", volume(music));
        music.findViewById(R.id.fl_voice_minus).performClick();
        // Minus at 0 still sends a command, but the volume stays 0.
        assertEquals(0, board.expect("play control").getIntValue("volume"));
        music.findViewById(R.id.iv_play_status).performClick();
        assertControl(board.expect("play control"), "play", 0, 0);

        board.send(status(10, 0, "stop"));
        waitUntil("the board's volume", () -> volume(music).equals("10"));
        // Plus at 10 sends 10, which holds the volume within 0 to 10, and the control keeps the
        // board's stop.
        music.findViewById(R.id.fl_voice_plus).performClick();
        assertControl(board.expect("play control"), "stop", 10, 0);
    }


    /** Taps the settings icon and starts the screen the router asked for. */
    private Activity openMusic() {
        main.findViewById(R.id.iv_setting).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The settings tap must have started the music screen; the test then builds that screen
        // from the same intent.
        assertEquals(MusicActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
    }

    private static String volume(Activity music) {
        return ((TextView) music.findViewById(R.id.tv_vol)).getText().toString();
    }


    /**
     * Builds a play status request in the form the board sends it.
     */
    private static String status(int volume, int bluetooth, String status) {
        return "{\"cmd\":\"play status\",\"type\":\"req\",\"volume\":" + volume + ",\"bluetooth\":" + bluetooth
                + ",\"status\":\"" + status + "\"}";
    }

    private static void assertControl(JSONObject cmd, String control, int volume, int bluetooth) {
        // Each check prints the whole command when it fails.
        assertEquals(cmd.toJSONString(), control, cmd.getString("control"));
        assertEquals(cmd.toJSONString(), volume, cmd.getIntValue("volume"));
        assertEquals(cmd.toJSONString(), bluetooth, cmd.getIntValue("bluetooth"));
    }
}
