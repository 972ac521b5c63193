/*
 * Heartbeat request with no fields of its own beyond cmd "heartbeat".
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

/**
 * 心跳包
 */
public class HeartbeatReq extends BaseReq {

    public String cmd = CMD_HEARTBEAT;
}
