/*
 * Record query request with cmd "query record" and an operation string that is null until set.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class QueryRecordReq extends BaseReq {

    public String cmd = CMD_QUERY_RECORD;

    public String operation;
}
