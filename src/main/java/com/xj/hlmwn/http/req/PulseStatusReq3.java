/*
 * Request with cmd "pulse status"; select3, freq3 and duty3 start at -1 until set.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class PulseStatusReq3 extends BaseReq {

    public String cmd = CMD_PULSE_STATUS;
    public int select3 = -1;
    public int freq3 = -1;
    public int duty3 = -1;
}
