/*
 * Turns hotspot-state and tethering-state broadcasts into a WifiApStateChangeEvent on the default
 * EventBus. For a tether change it first recomputes the shared static flag
 * WifiUtils.isCompatCheckApOpen from the list of tethered interfaces, so a subscriber that reads
 * the flag when the event arrives sees the new value.
 */
package com.xj.hlmwn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.utils.print.FQL;
import com.xj.hlmwn.event.WifiApStateChangeEvent;
import com.xj.hlmwn.util.WifiUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HotSpotStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (TextUtils.equals(action, "android.net.wifi.WIFI_AP_STATE_CHANGED")) {
            int state = intent.getIntExtra("wifi_state", 0);
            FQL.i("WIFI_AP_STATE_CHANGED >>>> " + state);
            EventBus.getDefault().post(new WifiApStateChangeEvent());

        } else if (TextUtils.equals(action, "android.net.conn.TETHER_STATE_CHANGED")) {
            FQL.i("TETHER_STATE_CHANGED >>>> ");
            // 当前已开启共享的网络接口
            ArrayList<String> active = intent.getStringArrayListExtra("tetherArray");
            // Reset before scanning, so a missing list, an empty list or one with no interface
            // named like "p2p0" or "ap0" leaves the flag false.
            WifiUtils.isCompatCheckApOpen = false;
            if (active != null) {
                for (String iface : active) {
                    if (iface.contains("p2p0") || iface.contains("ap0")) {
                        WifiUtils.isCompatCheckApOpen = true;
                        break;
                    }
                }
            }

            EventBus.getDefault().post(new WifiApStateChangeEvent());
        }
    }
}
