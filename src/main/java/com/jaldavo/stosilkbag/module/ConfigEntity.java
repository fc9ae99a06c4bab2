/*
 * Pairs a code string with a content string. The class neither validates nor converts either
 * value, and both start null.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class ConfigEntity implements Serializable {

    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
