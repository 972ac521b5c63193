package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.xj.hlmwn.R;
import com.xj.hlmwn.event.GeneralEvent;
import com.xj.hlmwn.util.WifiUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** On Wi-Fi or hotspot the app serves and announces itself; without either it stops. */
public class ServeTest extends AppTestBase {

    @Test
    public void wifiAnnouncesTheServerAndLosingItStopsServing() throws Exception {
        startMain();
        JSONObject broadcast = receiveBroadcast(udp);
        assertEquals("broadcast", broadcast.getString("cmd"));
        assertEquals(LOOPBACK, broadcast.getString("ip"));
        int port = broadcast.getIntValue("port");
        assertEquals(main.serverSocketThread.getServerPort(), port);

        Board board = login("127.0.0.2", "A", "1");
        waitUntil("the board bar", () -> main.findViewById(R.id.ll_cur_dev).getVisibility() == View.VISIBLE);

        reportWifi(false, "0.0.0.0");
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_cur_dev).getVisibility());
        waitUntil("the board's connection to close", board::closed);
        waitUntil("the server to close", () -> refuses(port));
    }

    @Test
    public void hotspotServesWithoutWifi() throws Exception {
        controller = launch();
        main = (MainActivity) controller.get();
        try {
            tether("ap0");
            assertEquals("broadcast", receiveBroadcast(udp).getString("cmd"));
            connect("127.0.0.2");

            tether();
            idle();
            waitUntil("the server to close", () -> refuses(main.serverSocketThread.getServerPort()));
        } finally {
            WifiUtils.isCompatCheckApOpen = false;
        }
    }

    @Test
    public void neitherNetworkAsksForOne() throws Exception {
        startMain();
        reportWifi(false, "0.0.0.0");
        // the network tab restarts the server after a port change
        EventBus.getDefault().post(new GeneralEvent("", "modify_broadcast_port", null));
        idle();
        assertEquals(main.getString(R.string.please_connect_wifi_or_hotspot), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isServerSockStarted);
    }

    private static void tether(String... interfaces) {
        Intent intent = new Intent("android.net.conn.TETHER_STATE_CHANGED");
        intent.putStringArrayListExtra("tetherArray", new ArrayList<>(Arrays.asList(interfaces)));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }
}
