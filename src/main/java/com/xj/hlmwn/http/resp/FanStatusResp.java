/*
 * Reply type extending BaseResp; its constructor presets cmd to "fan status".
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《风机状态查询应答》
 */
public class FanStatusResp extends BaseResp {

    public String cmd;

    public FanStatusResp() {
        cmd = "fan status";
    }
}
