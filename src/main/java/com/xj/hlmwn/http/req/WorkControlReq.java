/*
 * Work control request with cmd "work control", a minute and second pair, and a control string.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class WorkControlReq extends BaseReq {

    public String cmd = CMD_WORK_CONTROL;
    // 分
    public int minute;
    // 秒
    public int second;
    // 控制
    public String control;
}
