/*
 * Reply type extending BaseResp; its constructor presets cmd to "sync record".
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《同步记录下载应答》
 */
public class SyncRecordResp extends BaseResp {

    public String cmd;

    public SyncRecordResp() {
        cmd = "sync record";
    }


}
