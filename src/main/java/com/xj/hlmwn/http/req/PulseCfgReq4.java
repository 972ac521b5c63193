/*
 * Request with cmd "pulse cfg"; select4, freq4 and duty4 start at -1 until set.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class PulseCfgReq4 extends BaseReq {

    public String cmd = CMD_PULSE_CFG;
    public int select4 = -1;
    public int freq4 = -1;
    public int duty4 = -1;
}
