/*
 * Request with cmd "pulse status"; select1, freq1 and duty1 start at -1 until set.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class PulseStatusReq1 extends BaseReq {

    public String cmd = CMD_PULSE_STATUS;
    public int select1 = -1;
    public int freq1 = -1;
    public int duty1 = -1;
}
