/*
 * Generic holder that pairs a code string and a message string with a payload of type T. It adds
 * no logic of its own, and every field stays null until its setter runs.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {

    public String respCode;
    private String resMessage;
    private T data;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
