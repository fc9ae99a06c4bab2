/*
 * Flat Serializable bag of notification fields: ids, type markers, text, task and conference
 * participants, an end time and a URL. Every field except notifyId is a String that starts null;
 * notifyId is an int that starts at 0. Nothing here checks that the fields fit together, so which
 * ones are filled depends entirely on whoever fills the bean.
 */
package com.jaldavo.stosilkbag.module.notify;

import java.io.Serializable;

public class NotifyMapBean implements Serializable {

    private String conferenceSponsor;
    private String content;
    private String endTime;
    /**
     * id, noticeId and the int notifyId are three independent identifiers; none is derived from
     * another.
     */
    private String id;
    private String message;
    /**
     * msgType and reportType are free text, so branching on them needs an exact string comparison.
     */
    private String msgType;
    private String noticeId;
    /**
     * Because this is a primitive, an unset notifyId reads 0, which cannot be told apart from a
     * real 0.
     */
    private int notifyId;
    private String reportType;
    /**
     * The spelling taskExcutive is part of the accessor names and of the default serialized form,
     * which uses field names, so renaming the field changes both.
     */
    private String taskExcutive;
    private String taskId;
    private String taskInitiator;
    private String theme;
    private String title;
    /**
     * url is kept as given, without parsing or validation.
     */
    private String url;

    public String getConferenceSponsor() {
        return conferenceSponsor;
    }

    public void setConferenceSponsor(String conferenceSponsor) {
        this.conferenceSponsor = conferenceSponsor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getTaskExcutive() {
        return taskExcutive;
    }

    public void setTaskExcutive(String taskExcutive) {
        this.taskExcutive = taskExcutive;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskInitiator() {
        return taskInitiator;
    }

    public void setTaskInitiator(String taskInitiator) {
        this.taskInitiator = taskInitiator;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
