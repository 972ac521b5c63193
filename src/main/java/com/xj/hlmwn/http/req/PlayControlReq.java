/*
 * Play control request with cmd "play control", int volume and bluetooth, and a control string.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class PlayControlReq extends BaseReq {

    public String cmd = CMD_PLAY_CONTROL;
    // 音量
    public int volume;
    public int bluetooth;
    // 控制
    public String control;
}
