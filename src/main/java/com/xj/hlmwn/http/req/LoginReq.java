/*
 * Login request whose cmd is "login" and whose sn starts as null.
 */
package com.xj.hlmwn.http.req;

import com.xj.hlmwn.http.BaseReq;

/**
 * 登录包
 */
public class LoginReq extends BaseReq {

    public String cmd = CMD_LOGIN;

    // 序列号
    public String sn;
}
