package com.base.utils.sys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.base.utils.print.FQL;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Network helpers: Wi-Fi state, the Wi-Fi IPv4 address, and one-shot TCP messages.
 */
public class NetUtil {

    private static final int CONNECT_TIMEOUT_MS = 3000;

    /**
     * True when the active network is a connected Wi-Fi.
     */
    public static boolean checkIsWifiNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    /**
     * The dotted IPv4 address of the Wi-Fi connection ("0.0.0.0" when not connected).
     */
    public static String getWifiIp(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The address int is little-endian: its lowest byte is the first octet.
        int ip = wm.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * Opens a TCP connection to ip:port on the calling thread, writes msg as UTF-8 and closes.
     * Failures are logged, not thrown.
     */
    public static void sendSockMsg(String msg, String ip, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            OutputStream os = socket.getOutputStream();
            os.write(String.valueOf(msg).getBytes(StandardCharsets.UTF_8));
            os.flush();
        } catch (Exception e) {
            FQL.e("sendSockMsg exception >>> " + e);
        }
    }
}
