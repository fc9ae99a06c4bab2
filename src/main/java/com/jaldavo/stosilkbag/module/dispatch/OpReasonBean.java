/*
 * Holds one key string, which is null until set, and no other state.
 */
package com.jaldavo.stosilkbag.module.dispatch;

import java.io.Serializable;

public class OpReasonBean implements Serializable {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
