/*
 * Pairs a login response with a NetEasy response so both can be stored or passed together as one
 * Serializable object; both start null.
 */
package com.jaldavo.stosilkbag.module;

import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.NetEasyResp;

import java.io.Serializable;

public class LoginBean implements Serializable{
    private LoginResp loginResp;
    private NetEasyResp netEasyResp;

    public LoginResp getLoginResp() {
        return loginResp;
    }

    public void setLoginResp(LoginResp loginResp) {
        this.loginResp = loginResp;
    }

    public NetEasyResp getNetEasyResp() {
        return netEasyResp;
    }

    public void setNetEasyResp(NetEasyResp netEasyResp) {
        this.netEasyResp = netEasyResp;
    }
}
