/*
 * Fan control request: cmd "fan control" plus an int gear that starts at 0.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class FanControlReq extends BaseReq {

    public String cmd = CMD_FAN_CONTROL;

    // 风机挡位
    public int gear;
}
