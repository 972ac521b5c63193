/*
 * Work status request shaped like WorkControlReq, with status in place of control and cmd "work
 * status".
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

public class WorkStatusReq extends BaseReq {

    public String cmd = CMD_WORK_STATUS;
    // 分
    public int minute;
    // 秒
    public int second;
    // 状态
    public String status;
}
