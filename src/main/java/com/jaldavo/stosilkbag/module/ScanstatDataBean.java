/*
 * Holds one record of scan statistics: a date string, a site id string and twelve integer
 * counters, each exposed through a plain getter and setter pair. No method reads or changes any
 * field other than its own, so the counters are independent and nothing checks them against each
 * other or for negative values. The class is Serializable, so its field values travel with the
 * object when it is written through Java serialization.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class ScanstatDataBean implements Serializable{
    /**
     * Both string fields stay null until their setters run. Each setter stores whatever it is
     * given, including null or an empty string, and the date text is never parsed.
     */
    private String ScanDate;
    private String ScanSiteId;
    /**
     * Each count field starts at zero if it is never set, so a zero read back cannot tell an unset
     * counter from a real zero. Setters accept any int, negatives included.
     */
    private int RecNotSendCount;
    private int RecNotSignCount;
    private int SendNotRecCount;
    private int SendNotComeCount;
    private int ComeNotSendCount;
    private int ComeNotDispCount;
    private int ComeNotSignCount;
    private int DispNotComeCount;
    private int DispNotSignCount;
    private int SignNotRecCount;
    private int SignNotDispCount;
    private int SignNotComeCount;

    public String getScanDate() {
        return ScanDate;
    }

    public void setScanDate(String scanDate) {
        ScanDate = scanDate;
    }

    public String getScanSiteId() {
        return ScanSiteId;
    }

    public void setScanSiteId(String scanSiteId) {
        ScanSiteId = scanSiteId;
    }

    public int getRecNotSendCount() {
        return RecNotSendCount;
    }

    /**
     * Field names start with a capital letter and the parameter differs only by case, so the plain
     * assignment reaches the field without needing this.
     */
    public void setRecNotSendCount(int recNotSendCount) {
        RecNotSendCount = recNotSendCount;
    }

    public int getRecNotSignCount() {
        return RecNotSignCount;
    }

    public void setRecNotSignCount(int recNotSignCount) {
        RecNotSignCount = recNotSignCount;
    }

    public int getSendNotRecCount() {
        return SendNotRecCount;
    }

    public void setSendNotRecCount(int sendNotRecCount) {
        SendNotRecCount = sendNotRecCount;
    }

    public int getSendNotComeCount() {
        return SendNotComeCount;
    }

    public void setSendNotComeCount(int sendNotComeCount) {
        SendNotComeCount = sendNotComeCount;
    }

    public int getComeNotSendCount() {
        return ComeNotSendCount;
    }

    public void setComeNotSendCount(int comeNotSendCount) {
        ComeNotSendCount = comeNotSendCount;
    }

    public int getComeNotDispCount() {
        return ComeNotDispCount;
    }

    public void setComeNotDispCount(int comeNotDispCount) {
        ComeNotDispCount = comeNotDispCount;
    }

    public int getComeNotSignCount() {
        return ComeNotSignCount;
    }

    public void setComeNotSignCount(int comeNotSignCount) {
        ComeNotSignCount = comeNotSignCount;
    }

    public int getDispNotComeCount() {
        return DispNotComeCount;
    }

    public void setDispNotComeCount(int dispNotComeCount) {
        DispNotComeCount = dispNotComeCount;
    }

    public int getDispNotSignCount() {
        return DispNotSignCount;
    }

    public void setDispNotSignCount(int dispNotSignCount) {
        DispNotSignCount = dispNotSignCount;
    }

    public int getSignNotRecCount() {
        return SignNotRecCount;
    }

    public void setSignNotRecCount(int signNotRecCount) {
        SignNotRecCount = signNotRecCount;
    }

    public int getSignNotDispCount() {
        return SignNotDispCount;
    }

    public void setSignNotDispCount(int signNotDispCount) {
        SignNotDispCount = signNotDispCount;
    }

    public int getSignNotComeCount() {
        return SignNotComeCount;
    }

    public void setSignNotComeCount(int signNotComeCount) {
        SignNotComeCount = signNotComeCount;
    }
}
