/*
 * Request with cmd "pulse cfg"; select5, freq5 and duty5 start at -1 until set.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class PulseCfgReq5 extends BaseReq {

    public String cmd = CMD_PULSE_CFG;
    public int select5 = -1;
    public int freq5 = -1;
    public int duty5 = -1;
}
