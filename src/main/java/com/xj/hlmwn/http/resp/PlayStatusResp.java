/*
 * Reply type extending BaseResp; its constructor presets cmd to "play status".
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《播放状态查询应答》
 */
public class PlayStatusResp extends BaseResp {

    public String cmd;

    public PlayStatusResp() {
        cmd = "play status";
    }
}
