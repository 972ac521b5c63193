/*
 * Reply type extending BaseResp; its constructor presets cmd to "sync all".
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《同步数据应答》
 */
public class SyncAllResp extends BaseResp {

    public String cmd;

    public SyncAllResp() {
        cmd = "sync all";
    }
}
