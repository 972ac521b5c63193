/*
 * Reply type extending BaseResp; the constructor presets cmd to "fan control", and result stays 0
 * until assigned.
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《风机控制应答》
 */
public class FanControlResp extends BaseResp {
    public String cmd;
    public int result;

    public FanControlResp() {
        cmd = "fan control";
    }
}
