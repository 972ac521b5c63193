/*
 * Request with cmd "pulse cfg"; select6, freq6 and duty6 start at -1 until set.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class PulseCfgReq6 extends BaseReq {

    public String cmd = CMD_PULSE_CFG;
    public int select6 = -1;
    public int freq6 = -1;
    public int duty6 = -1;
}
