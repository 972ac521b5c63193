/*
 * Request with cmd "pulse status"; select6, freq6 and duty6 start at -1 until set.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class PulseStatusReq6 extends BaseReq {

    public String cmd = CMD_PULSE_STATUS;
    public int select6 = -1;
    public int freq6 = -1;
    public int duty6 = -1;
}
