/*
 * Reply type extending BaseResp; its constructor presets cmd to "work status".
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《工作状态查询应答》
 */
public class WorkStatusResp extends BaseResp {
    public String cmd;

    public WorkStatusResp() {
        cmd = "work status";
    }
}
