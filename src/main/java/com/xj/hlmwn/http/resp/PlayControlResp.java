/*
 * Reply type extending BaseResp; the constructor presets cmd to "play control", and result stays 0
 * until assigned.
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《播放控制应答》
 */
public class PlayControlResp extends BaseResp {

    public String cmd;
    public int result;

    public PlayControlResp() {
        cmd = "play control";
    }
}
