/*
 * Broadcast request whose constructor fills the inherited ip and its own port, with cmd fixed to
 * "broadcast".
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class BroadcastReq extends BaseReq {

    public String cmd = CMD_BROADCAST;
    // 端口号
    public int port;

    public BroadcastReq(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }
}
