/*
 * Common base of the request and response messages. It holds the result codes, the cmd strings
 * that subclasses put in their own cmd field, and the two type values. Every instance starts with
 * version "0.3" and with deviceId, name and ip null.
 */
package com.xj.hlmwn.http;

import com.base.entity.AbsBaseEntity;

public class BaseEntity extends AbsBaseEntity {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 0;
    public static final String CMD_LOGIN = "login";
    public static final String CMD_HEARTBEAT = "heartbeat";
    /**
     * The six numbered pulse status classes all use this same cmd, and the six pulse cfg classes
     * likewise share CMD_PULSE_CFG, so the number shows only in their field names, such as
     * select3.
     */
    public static final String CMD_PULSE_STATUS = "pulse status";
    public static final String CMD_PULSE_CFG = "pulse cfg";
    public static final String CMD_PLAY_STATUS = "play status";
    public static final String CMD_FAN_STATUS = "fan status";
    public static final String CMD_WORK_STATUS = "work status";
    public static final String CMD_WORK_CONTROL = "work control";
    public static final String CMD_FAN_CONTROL = "fan control";
    public static final String CMD_PLAY_CONTROL = "play control";
    public static final String CMD_SET_TIME = "set time";
    public static final String CMD_SYNC_ALL = "sync all";
    public static final String CMD_BROADCAST = "broadcast";
    public static final String CMD_SYNC_RECORD = "sync record";
    public static final String CMD_QUERY_RECORD = "query record";

    public static final String TYPE_REQUEST = "req";
    public static final String TYPE_RESPONSE = "resp";

    public String version = "0.3";
    public String deviceId;
    public String name;
    public String ip;
}
