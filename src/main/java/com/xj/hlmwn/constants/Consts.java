/*
 * Shared constants: status codes, playback command strings, the broadcast address, port and
 * timing, and content provider authority strings built from the running package name.
 */
package com.xj.hlmwn.constants;

import com.xj.hlmwn.HLMWNApp;

public class Consts {
    public static final boolean isHardware = false;
    public static final int STATUS_UNDEFINED = -1;//仅仅作为初始成员变量在使用！！
    public static final int STATUS_OK = 1;
    public static final int STATUS_FAIL = 0;
    public final static String START = "start";
    public final static String PLAY = "play";
    public final static String PAUSE = "pause";
    public final static String STOP = "stop";
    public final static String LAST = "last";
    public final static String PREVIOUS = "previous";
    public final static String NEXT = "next";
    // ************************** 命令
    public static final int BROADCAST_PORT = 1320;
    public static final String BROADCAST_HOST = "255.255.255.255";

    /**
     * 5 * 1000L gives 5000 ms between broadcasts.
     */
    public static final long BROADCAST_INTERVAL = 5 * 1000L;

    public static final long COUNTDOWN_TIME = 9 * 1000L;
    /**
     * Static fields are set when Consts is first loaded, so HLMWNApp.getInstance() must already
     * return the app at that moment.
     */
    public static final String AUTH_CAMERA = HLMWNApp.getInstance().getPackageName() + ".provider.CAMERA";
    /**
     * 后台应用市场升级认证
     */
    public static final String AUTH_APP_UPGRADE = HLMWNApp.getInstance().getPackageName() + ".provider.APPUPGRADE";
}
