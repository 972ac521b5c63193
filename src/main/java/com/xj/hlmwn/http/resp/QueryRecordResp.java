/*
 * Reply extending BaseResp that carries time, result, number and duration alongside cmd, which the
 * constructor presets to "query record".
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《查询记录应答》
 */
public class QueryRecordResp extends BaseResp {
    public String cmd;
    public String time;
    public int result;
    public int number;
    public String duration;

    public QueryRecordResp() {
        cmd = "query record";
    }
}
