/*
 * Reply type extending BaseResp; the constructor presets cmd to "pulse cfg", and result stays 0
 * until assigned.
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《脉冲设定应答》
 */
public class PulseCfgResp extends BaseResp {
    public String cmd;

    public int result;

    public PulseCfgResp() {
        cmd = "pulse cfg";
    }
}
