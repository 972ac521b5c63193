package com.xj.hlmwn.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.base.utils.sys.NetUtil;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Wi-Fi and hotspot state. Instances hold only the application context they were made with.
 */
public class WifiUtils {

    /**
     * Hotspot state taken from TETHER_STATE_CHANGED by HotSpotStateReceiver, for devices where
     * WifiManager does not report it.
     */
    public static boolean isCompatCheckApOpen;

    private final Context context;

    private WifiUtils(Context context) {
        this.context = context;
    }

    /**
     * A new instance on the application context of the given context.
     */
    public static WifiUtils getInstance(Context context) {
        return new WifiUtils(context.getApplicationContext());
    }

    /**
     * True when the active network is a connected Wi-Fi.
     */
    public boolean isWiFiActive() {
        return NetUtil.checkIsWifiNetworkInfo(context);
    }

    /**
     * True when Wi-Fi is switched on, connected or not.
     */
    public boolean isWifiEnable() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wm.isWifiEnabled();
    }

    /**
     * The IPv4 address of the hotspot interface (a name containing p2p0 or ap0), or "" when there
     * is none.
     */
    public String getHotSpotIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.getName().contains("p2p0") || ni.getName().contains("ap0")) {
                    for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                        if (address instanceof Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // No readable interfaces: no hotspot.
        }
        return "";
    }

    /**
     * True when WifiManager reports the hotspot on (hidden isWifiApEnabled, by reflection) or when
     * isCompatCheckApOpen is set.
     */
    public static boolean isHotSpotApOpen(Context context) {
        boolean apEnabled = false;
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Method method = WifiManager.class.getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            apEnabled = (Boolean) method.invoke(wm);
        } catch (Exception e) {
            // Hidden API missing or refused: the compat flag decides.
        }
        return apEnabled || isCompatCheckApOpen;
    }
}
