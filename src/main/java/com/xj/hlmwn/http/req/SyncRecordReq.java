/*
 * Record sync request with cmd "sync record"; time, total and duration are strings, and number is
 * an int.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class SyncRecordReq extends BaseReq {

    public String cmd = CMD_SYNC_RECORD;

    public String time;
    public String total;
    public int number;
    public String duration;
}
