/*
 * Carries the outcome of an Alipay binding: a success flag that starts false and an authorization
 * code that starts empty.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class AlipayBindBean implements Serializable{
    private boolean isSucc=false;
    private String authCode="";//授权码

    public boolean isSucc() {
        return isSucc;
    }

    public void setSucc(boolean succ) {
        isSucc = succ;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
