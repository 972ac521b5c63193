/*
 * Opens the network tab of settings, types a port, and taps config. A valid port is saved, and the
 * app's broadcast moves to it with the server's own port inside. The settings screen then finishes
 * 300 ms later. An empty port shows a toast, leaves the saved port as it was, and keeps the screen
 * open.
 */
package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.base.utils.SharedPreferencesUtil;
import com.xj.hlmwn.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/** The network tab sets the port the app broadcasts itself to. */
public class NetworkTest extends AppTestBase {

    @Test
    public void validPortIsSavedTheBroadcastMovesToItAndTheScreenCloses() throws Exception {
        SettingActivity settings = openNetworkTab();
        NetworkFragment network = (NetworkFragment) settings.adapter.getItem(1);
        EditText port = network.getView().findViewById(R.id.ed_port);
        // The field starts with the port that the test's own udp socket listens on.
        assertEquals(String.valueOf(udp.getLocalPort()), port.getText().toString());

        // Port 0 takes any free loopback port for the app to broadcast to.
        try (DatagramSocket moved = new DatagramSocket(new InetSocketAddress(LOOPBACK, 0))) {
            // Keeps each receive on this socket from blocking more than 50 ms.
            moved.setSoTimeout(50);
            String newPort = String.valueOf(moved.getLocalPort());
            port.setText(newPort);
            network.getView().findViewById(R.id.tv_config).performClick();
            assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
            assertEquals(newPort, SharedPreferencesUtil.getInstance().getString("port"));

            JSONObject broadcast = receiveBroadcast(moved);
            assertEquals("broadcast", broadcast.getString("cmd"));
            // The broadcast carries the port that the app's server accepts boards on.
            assertEquals(main.serverSocketThread.getServerPort(), broadcast.getIntValue("port"));
            assertFalse(settings.isFinishing());
            // The screen closes only after a delay, not on the click itself.
            advance(300);
            assertTrue(settings.isFinishing());
        }
    }

    @Test
    public void emptyPortShowsItsToastAndSavesNothing() throws Exception {
        SettingActivity settings = openNetworkTab();
        NetworkFragment network = (NetworkFragment) settings.adapter.getItem(1);
        String saved = SharedPreferencesUtil.getInstance().getString("port");
        ((EditText) network.getView().findViewById(R.id.ed_port)).setText("");
        network.getView().findViewById(R.id.tv_config).performClick();
        assertEquals("This field must not be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(saved, SharedPreferencesUtil.getInstance().getString("port"));
        // Even after the same delay, the screen stays open.
        advance(300);
        assertFalse(settings.isFinishing());
    }

    private SettingActivity openNetworkTab() throws Exception {
        startMain();
        return openSettings(1);
    }

}
