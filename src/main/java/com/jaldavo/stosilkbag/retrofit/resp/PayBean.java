/*
 * Serializable pair of strings, key and num, kept exactly as given; num is text, so any numeric
 * use needs parsing and a null check by the caller.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class PayBean implements Serializable {

    private String key;
    private String num;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
