/*
 * Reply extending BaseResp; the constructor presets cmd to "login", and result stays 0 until set.
 */
package com.xj.hlmwn.http.resp;

import com.xj.hlmwn.http.BaseResp;

/**
 * 《登录应答》
 */
public class LoginResp extends BaseResp {
    public String cmd;
    public int result;

    public LoginResp() {
        cmd = "login";
    }
}
