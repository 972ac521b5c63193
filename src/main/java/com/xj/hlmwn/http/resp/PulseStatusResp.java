/*
 * Reply type extending BaseResp; its constructor presets cmd to "pulse status" and nothing else.
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《脉冲状态查询应答》
 */
public class PulseStatusResp extends BaseResp {

    public String cmd;

    public PulseStatusResp() {
        cmd = "pulse status";
    }
}
