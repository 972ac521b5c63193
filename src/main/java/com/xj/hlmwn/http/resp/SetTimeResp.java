/*
 * Reply type extending BaseResp; the constructor presets cmd to "set time", and result stays 0
 * until assigned.
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《时间应答》
 */
public class SetTimeResp extends BaseResp {

    public String cmd;

    public int result;

    public SetTimeResp() {
        cmd = "set time";
    }
}
