/*
 * Event that carries a tag, the client ip it concerns and an untyped data payload. The tag is
 * meant to be one of the string constants below. Because data is an Object, a receiver must cast
 * it to whatever type goes with that tag. The tags fall into display_* notices, socket connect and
 * disconnect, sync, time and record commands, and set_pulse_1 to set_pulse_6, numbered over the
 * same 1 to 6 range as the numbered pulse request classes.
 */
package com.xj.hlmwn.event;

public class GeneralEvent {

    public static final String TAG_DISPLAY_PULSE_STATUS_1 = "display_pulse_status_1";
    public static final String TAG_DISPLAY_PULSE_STATUS_2 = "display_pulse_status_2";
    public static final String TAG_DISPLAY_PULSE_STATUS_3 = "display_pulse_status_3";
    public static final String TAG_DISPLAY_PULSE_STATUS_4 = "display_pulse_status_4";
    public static final String TAG_DISPLAY_PULSE_STATUS_5 = "display_pulse_status_5";
    public static final String TAG_DISPLAY_PULSE_STATUS_6 = "display_pulse_status_6";

    public static final String TAG_DISPLAY_WORK_STATUS = "display_work_status";
    public static final String TAG_DISPLAY_FAN_STATUS = "display_fan_status";
    public static final String TAG_DISPLAY_PLAY_STATUS = "display_play_status";
    public static final String TAG_DISPLAY_SYNC_RECORD = "display_sync_record";

    public static final String TAG_SOCK_CONNECTED = "sock_connected";
    public static final String TAG_SOCK_DISCONNECTED = "sock_disconnected";
    public static final String TAG_SYNC_ALL = "sync_all";
    public static final String TAG_SET_TIME = "set_time";
    public static final String TAG_QUERY_RECORD = "query_record";

    public static final String TAG_SET_PULSE_1 = "set_pulse_1";
    public static final String TAG_SET_PULSE_2 = "set_pulse_2";
    public static final String TAG_SET_PULSE_3 = "set_pulse_3";
    public static final String TAG_SET_PULSE_4 = "set_pulse_4";
    public static final String TAG_SET_PULSE_5 = "set_pulse_5";
    public static final String TAG_SET_PULSE_6 = "set_pulse_6";

    public static final String TAG_MODIFY_BROADCAST_PORT = "modify_broadcast_port";

    public String clientIp;
    public String tag;
    public Object data;

    /**
     * Any argument may be null; nothing is checked, and the references are stored as given.
     */
    public GeneralEvent(String ip, String tag, Object data) {
        this.clientIp = ip;
        this.tag = tag;
        this.data = data;
    }
}
