/*
 * Holds four notification switches for calendar, email, announcement and work report, each read
 * and written through a plain accessor.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

//通知策略
public class NotifyStrategyBean implements Serializable{
    /**
     * All four switches default to true, so a new instance has every notification type turned on.
     */
    boolean calendar=true;
    boolean email=true;
    boolean announcement=true;
    boolean workReport=true;

    public boolean isCalendar() {
        return calendar;
    }

    public void setCalendar(boolean calendar) {
        this.calendar = calendar;
    }

    public boolean isEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public boolean isAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(boolean announcement) {
        this.announcement = announcement;
    }

    public boolean isWorkReport() {
        return workReport;
    }

    public void setWorkReport(boolean workReport) {
        this.workReport = workReport;
    }
}
