/*
 * Reply type extending BaseResp; the constructor presets cmd to "work control", while result keeps
 * its default 0 until assigned.
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《工作控制启动应答》
 */
public class WorkControlResp extends BaseResp {
    public String cmd;
    public int result;

    public WorkControlResp() {
        cmd = "work control";
    }
}
