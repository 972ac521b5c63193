/*
 * Runs a TCP server on a randomly chosen port and keeps one SocketThread per client IP. The
 * constructor picks the port, run() accepts connections until the socket fails or is closed and
 * starts a SocketThread for each, and the other methods look up, address or end those threads by
 * IP. curClientIp marks the client being operated on: the first connection sets it when empty,
 * remove() clears it, and setCurClientIp() switches it and posts a sync_all GeneralEvent for the
 * new client.
 */
package com.xj.hlmwn.socket;

import android.text.TextUtils;

import com.base.utils.SharedPreferencesUtil;
import com.base.utils.print.FQL;
import com.xj.hlmwn.constants.Consts;
import com.xj.hlmwn.entities.DeviceBean;
import com.xj.hlmwn.event.GeneralEvent;
import com.xj.hlmwn.http.req.SyncAllReq;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ServerSocketThread extends Thread {

    ServerSocket serverSocket;
    int serverPort;
    String curClientIp; // 当前正在操作的客户端
    /**
     * Keyed by client IP; a new connection from the same IP replaces the earlier entry and ends it.
     */
    Map<String, SocketThread> socketThreadMap = new HashMap<>();

    public ServerSocketThread() {
        // The listening port must differ from this one, which is the saved "port" preference if
        // set, else Consts.BROADCAST_PORT.
        int port = Consts.BROADCAST_PORT;

        String savedPort = SharedPreferencesUtil.getInstance().getString("port");
        if (!TextUtils.isEmpty(savedPort)) {
            port = Integer.parseInt(savedPort);
        }

        // 随机选取一个非0且不同于广播端口的监听端口
        while (true) {
            // nextInt(65535) gives 0 to 65534; ports below 1024 (not open to apps), the broadcast
            // port and ports in use are retried, and the constructor returns on the first other
            // value.
            serverPort = new Random().nextInt(65535);
            if (serverPort >= 1024) {
                if (serverPort != port) {
                    try {
                        // Binding and closing at once tests that the port is free; for example 80
                        // is retried as too low, while 40000, if free and not the broadcast port,
                        // is kept.
                        new ServerSocket(serverPort).close();
                    } catch (IOException e) {
                        continue;
                    }
                    FQL.i("Server Socket Listening >>>> " + serverPort);
                    return;
                }
            }
        }
    }


    @Override
    public void run() {

        try {
            // A bind failure here, or an exception from accept(), prints the stack trace and ends
            // the thread; destroyAll() closing the socket is what stops the loop.
            serverSocket = new ServerSocket(serverPort);

            //轮询监听并创建子线程
            while (true) {

                Socket socket = serverSocket.accept();
                String ip = socket.getInetAddress().getHostAddress();
                FQL.i("连接成功！对方ip >>> " + ip);
                // Only the first client becomes current automatically; later connections leave it
                // unchanged until remove() or setCurClientIp().
                if (TextUtils.isEmpty(curClientIp)) {
                    curClientIp = ip;
                }

                SocketThread socketThread = new SocketThread(socket);
                SocketThread old = socketThreadMap.put(ip, socketThread);
                if (old != null) {
                    old.destroyAll();
                }
                socketThread.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取ServerSocket的监听端口
     */
    public int getServerPort() {
        return serverPort;
    }

    /**
     * 获取当前操作的客户端IP
     */
    public String getCurClientIp() {
        return curClientIp;
    }

    /**
     * 获取当前客户端名称
     */
    public String getCurClientName() {
        if (TextUtils.isEmpty(curClientIp)) {
            return "";
        }

        String res = "";
        // Gives an empty string when the current client has no SocketThread, no device yet, or a
        // device with an empty name.
        SocketThread socketThread = socketThreadMap.get(curClientIp);
        if (socketThread != null) {
            DeviceBean deviceBean = socketThread.getDevice();
            if (deviceBean != null) {
                if (!TextUtils.isEmpty(deviceBean.name)) {
                    res = deviceBean.name;
                }
            }
        }

        return res;
    }

    /**
     * 获取已登录的设备列表
     */
    public List<DeviceBean> getLoginDeviceList() {

        // A fresh list in HashMap order, skipping connections whose getDevice() is still null.
        List<DeviceBean> list = new ArrayList<>();
        Set<String> keySet = socketThreadMap.keySet();
        for (String key : keySet) {
            SocketThread val = socketThreadMap.get(key);
            if (val != null) {
                DeviceBean dev = val.getDevice();
                if (dev != null) {
                    list.add(dev);
                }
            }
        }

        return list;
    }

    /**
     * 移除连接
     */
    public void remove(String ip) {
        FQL.i("serverSocket remove ip >>> " + ip);
        // An unknown IP leaves the map unchanged.
        if (TextUtils.equals(ip, curClientIp)) {
            curClientIp = null;
        }

        SocketThread thread = socketThreadMap.remove(ip);
        if (thread != null) {
            thread.destroyAll();
        }
    }

    public void setCurClientIp(String curClientIp) {
        // Repeating the current IP posts no second sync_all; null or empty clears the current
        // client without posting.
        if (TextUtils.equals(curClientIp, this.curClientIp)) {
            return;
        }

        this.curClientIp = curClientIp;

        if (!TextUtils.isEmpty(curClientIp)) {
            EventBus.getDefault().post(new GeneralEvent(curClientIp, "sync_all", new SyncAllReq()));
        }
    }

    /**
     * 向指定客户端发送命令
     */
    public void sendCmd(String ip, String cmd) {
        FQL.i("sendCmd >>> " + cmd);
        // Unknown IPs are dropped after logging.
        SocketThread socketThread = socketThreadMap.get(ip);
        if (socketThread != null) {
            socketThread.sendCmd(cmd);
        }
    }

    /**
     * 销毁所有！
     */
    public void destroyAll() {
        FQL.i("serverSocketThread destroyAll >>> ");
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Nulled even when close() throws, so a later call skips the close.
                serverSocket = null;
            }
        }

        // Threads are ended but stay in the map.
        Set<String> keySet = socketThreadMap.keySet();
        for (String key : keySet) {
            SocketThread val = socketThreadMap.get(key);
            if (val != null) {
                val.destroyAll();
            }
        }

        // Closing the socket is what unblocks accept(); interrupt() alone does not.
        interrupt();
    }

}
