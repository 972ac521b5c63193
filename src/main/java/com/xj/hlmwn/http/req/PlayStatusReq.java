/*
 * Play status request that mirrors PlayControlReq's volume and bluetooth, but has a status string
 * and cmd "play status".
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

/**
 * 播放状态
 */
public class PlayStatusReq extends BaseReq {

    public String cmd = CMD_PLAY_STATUS;
    // 音量
    public int volume;
    public int bluetooth;
    // 状态
    public String status;
}
