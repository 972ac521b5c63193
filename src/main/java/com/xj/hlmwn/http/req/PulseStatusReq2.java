/*
 * Request with cmd "pulse status"; select2, freq2 and duty2 start at -1 until set.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class PulseStatusReq2 extends BaseReq {

    public String cmd = CMD_PULSE_STATUS;
    public int select2 = -1;
    public int freq2 = -1;
    public int duty2 = -1;
}
