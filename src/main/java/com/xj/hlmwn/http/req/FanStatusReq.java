/*
 * Fan status request with the same gear field as FanControlReq; only cmd, "fan status", tells them
 * apart.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class FanStatusReq extends BaseReq {

    public String cmd = CMD_FAN_STATUS;

    // 风机挡位
    public int gear;
}
