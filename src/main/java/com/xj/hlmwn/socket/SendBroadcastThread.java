/*
 * Repeatedly sends one fixed UDP datagram to a host until stopped. The constructor takes the port
 * from the saved "port" preference, else Consts.BROADCAST_PORT; run() then sends and sleeps
 * Consts.BROADCAST_INTERVAL in a loop until destroyAll() clears the flag, and closes the socket on
 * exit or on any exception.
 */
package com.xj.hlmwn.socket;

import android.text.TextUtils;

import com.base.utils.SharedPreferencesUtil;
import com.base.utils.print.FQL;
import com.xj.hlmwn.constants.Consts;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SendBroadcastThread extends Thread {


    private String content = "";
    private String host;
    private boolean flag = true;

    /**
     * Static, so each constructor call overwrites it for all instances; run() copies it into the
     * packet once, before looping.
     */
    public static int port = Consts.BROADCAST_PORT;

    public SendBroadcastThread(String host, String content) {
        super();
        this.host = host;
        this.content = content;

        String savedPort = SharedPreferencesUtil.getInstance().getString("port");
        if (!TextUtils.isEmpty(savedPort)) {
            port = Integer.parseInt(savedPort);
        }

        FQL.i("SendBroadcastThread content >>> " + content);
    }

    @Override
    public void run() {
        DatagramSocket ds = null;
        try {
            InetAddress ip = InetAddress.getByName(host);
            ds = new DatagramSocket();
            DatagramPacket dp = new DatagramPacket(content.getBytes(), content.getBytes().length, ip, port);
            while (flag) {
                FQL.i("sendUdpBroadcast port >>>> " + port);
                ds.send(dp);
                sleep(Consts.BROADCAST_INTERVAL);
            }
        } catch (Exception e) {
            FQL.i("send broadcast exception >>> " + e.toString());
            e.printStackTrace();
        } finally {
            if (ds != null) {
                ds.close();
            }
        }
    }

    public void destroyAll() {
        // Takes effect at the next loop check, after the current sleep; the thread is not
        // interrupted.
        flag = false;
    }
}
