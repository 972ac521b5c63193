/*
 * Time sync request with cmd "set time"; the time travels as a string, and nothing here checks its
 * format.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

/**
 * 同步时间
 */
public class SetTimeReq extends BaseReq {

    public String cmd = CMD_SET_TIME;
    // 时间
    public String time;
}
