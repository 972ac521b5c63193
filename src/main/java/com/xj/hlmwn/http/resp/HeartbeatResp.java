/*
 * Reply type extending BaseResp; its constructor presets cmd to "heartbeat".
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《心跳应答》
 */
public class HeartbeatResp extends BaseResp {

    public String cmd;

    public HeartbeatResp() {
        cmd = "heartbeat";
    }
}
