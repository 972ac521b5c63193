/*
 * Request made only of cmd "sync all" plus the inherited fields.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class SyncAllReq extends BaseReq {

    public String cmd = CMD_SYNC_ALL;
}
