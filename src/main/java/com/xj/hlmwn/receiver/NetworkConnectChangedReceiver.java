/*
 * On each CONNECTIVITY_ACTION broadcast, asks NetUtil whether the current network is Wi-Fi and
 * posts that answer as a WifiStateEvent on the default EventBus; other actions are ignored.
 */
package com.xj.hlmwn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.base.utils.print.FQL;
import com.base.utils.sys.NetUtil;
import com.xj.hlmwn.event.WifiStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络连接监听的广播接收器
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    /**
     * Maps a ConnectivityManager type to a Chinese label for mobile data or Wi-Fi; any other type
     * gives an empty string.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "移动网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 监听网络连接变化，判断当前是否为WiFi连接
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean isWifiOk = NetUtil.checkIsWifiNetworkInfo(context);
            FQL.i("CONNECTIVITY_ACTION Wifi OK : " + isWifiOk);
            EventBus.getDefault().post(new WifiStateEvent(isWifiOk));
        }
    }
}
