/*
 * Reply type extending BaseResp; its constructor presets cmd to "broadcast".
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《广播应答》
 */
public class BroadcastResp extends BaseResp {

    public String cmd;

    public BroadcastResp() {
        cmd = "broadcast";
    }
}
