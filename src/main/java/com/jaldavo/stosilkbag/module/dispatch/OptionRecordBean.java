/*
 * Holds one record's content, its creator and creating company, a creation time and a status, all
 * kept as plain strings.
 */
package com.jaldavo.stosilkbag.module.dispatch;

import java.io.Serializable;

public class OptionRecordBean implements Serializable {

    private String content;
    private String createBy;
    private String createCompany;
    /**
     * createOn is text rather than a date, so sorting records by time needs parsing or relies on
     * how the text happens to order.
     */
    private String createOn;
    /**
     * status is a string, so any check on it compares text, and it is null until set.
     */
    private String status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateCompany() {
        return createCompany;
    }

    public void setCreateCompany(String createCompany) {
        this.createCompany = createCompany;
    }

    public String getCreateOn() {
        return createOn;
    }

    public void setCreateOn(String createOn) {
        this.createOn = createOn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
