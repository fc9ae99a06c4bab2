/*
 * Holds six user settings: five int flags with preset starting values and one free-form string.
 * Each is read and written through a getter and setter with no validation.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class SettingBean implements Serializable{
    /**
     * A new instance begins with faceLogin, msgNotice, receiveNotice and showDetail at 1 and
     * messageIgnore at 0, and ignorePeriod starts as null. These values hold until a setter
     * replaces them.
     */
    private int faceLogin = 1;
    private String ignorePeriod;
    private int messageIgnore = 0;
    private int msgNotice = 1;
    private int receiveNotice = 1;
    private int showDetail = 1;

    public int getFaceLogin() {
        return faceLogin;
    }

    public void setFaceLogin(int faceLogin) {
        this.faceLogin = faceLogin;
    }

    public String getIgnorePeriod() {
        return ignorePeriod;
    }

    public void setIgnorePeriod(String ignorePeriod) {
        this.ignorePeriod = ignorePeriod;
    }

    public int getMessageIgnore() {
        return messageIgnore;
    }

    public void setMessageIgnore(int messageIgnore) {
        this.messageIgnore = messageIgnore;
    }

    public int getMsgNotice() {
        return msgNotice;
    }

    public void setMsgNotice(int msgNotice) {
        this.msgNotice = msgNotice;
    }

    public int getReceiveNotice() {
        return receiveNotice;
    }

    public void setReceiveNotice(int receiveNotice) {
        this.receiveNotice = receiveNotice;
    }

    public int getShowDetail() {
        return showDetail;
    }

    public void setShowDetail(int showDetail) {
        this.showDetail = showDetail;
    }
}
