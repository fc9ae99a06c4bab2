/*
 * Holds an account string and a token string that arrive together, stored and returned unchanged
 * with no checks.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class NetEasyResp implements Serializable {

    private String account;
    private String token;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
