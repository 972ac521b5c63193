package com.xj.hlmwn.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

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
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    /**
     * True when Wi-Fi is switched on, connected or not.
     */
    public boolean isWifiEnable() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }

    /**
     * The IPv4 address of the hotspot interface (a name containing p2p0 or ap0), or "" when there
     * is none.
     */
    public String getHotSpotIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                String name = ni.getName();
                if (name == null || !(name.contains("p2p0") || name.contains("ap0"))) {
                    continue;
                }
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // No readable interfaces: treated as no hotspot.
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
            if (wm != null) {
                Method method = WifiManager.class.getDeclaredMethod("isWifiApEnabled");
                method.setAccessible(true);
                apEnabled = (Boolean) method.invoke(wm);
            }
        } catch (Exception e) {
            // Hidden API missing or refused: fall back to the compat flag.
            apEnabled = false;
        }
        return apEnabled || isCompatCheckApOpen;
    }
}
