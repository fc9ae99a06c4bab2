/*
 * Serializable wrapper around one result string, set and read through plain accessors; it starts
 * null.
 */
package com.jaldavo.stosilkbag.module.eventbus;

import java.io.Serializable;

public class ScannerResultBean implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
