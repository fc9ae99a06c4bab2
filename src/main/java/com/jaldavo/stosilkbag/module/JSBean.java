/*
 * Pairs a code string with an untyped Object payload. Readers must cast data, and Java
 * serialization of this object fails if the payload itself is not serializable.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class JSBean implements Serializable {

    private String code;
    private Object data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
