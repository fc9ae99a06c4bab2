/*
 * Holds a summary made of an hour string, four counts and a list of per-site daily records, all as
 * plain serializable fields with getters and setters. The counts are primitive ints, so unset ones
 * read as 0, while AbnormalAnalyzeHour and SimpleData stay null until set. Each SimpleDataBean
 * carries a site identifier, a Date and a set of int counters. It implements Serializable so that
 * a list of them serializes along with the outer object.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RealTimeShortInfoBean implements Serializable {

    /**
     * Field names start with a capital letter, so the setters assign them without this; the
     * lowercase parameter names keep the field and the parameter distinct.
     */
    private String AbnormalAnalyzeHour;
    private int OnlyRecNum;
    private int OnlySendNum;
    private int OnlyComeNum;
    private int NoSignNum;
    /**
     * May be null. getSimpleData returns this stored list itself, so changes made through it alter
     * this object. For Java serialization, the list implementation in use must also be
     * serializable.
     */
    private List<SimpleDataBean> SimpleData;

    public String getAbnormalAnalyzeHour() {
        return AbnormalAnalyzeHour;
    }

    public void setAbnormalAnalyzeHour(String abnormalAnalyzeHour) {
        AbnormalAnalyzeHour = abnormalAnalyzeHour;
    }

    public int getOnlyRecNum() {
        return OnlyRecNum;
    }

    public void setOnlyRecNum(int onlyRecNum) {
        OnlyRecNum = onlyRecNum;
    }

    public int getOnlySendNum() {
        return OnlySendNum;
    }

    public void setOnlySendNum(int onlySendNum) {
        OnlySendNum = onlySendNum;
    }

    public int getOnlyComeNum() {
        return OnlyComeNum;
    }

    public void setOnlyComeNum(int onlyComeNum) {
        OnlyComeNum = onlyComeNum;
    }

    public int getNoSignNum() {
        return NoSignNum;
    }

    public void setNoSignNum(int noSignNum) {
        NoSignNum = noSignNum;
    }

    public List<SimpleDataBean> getSimpleData() {
        return SimpleData;
    }

    public void setSimpleData(List<SimpleDataBean> simpleData) {
        SimpleData = simpleData;
    }

    /**
     * Static nested, so it needs no outer instance and can be serialized on its own; every counter
     * defaults to 0 until set.
     */
    public static class SimpleDataBean implements Serializable {

        private String SiteId;
        /**
         * java.util.Date is mutable, and getDay and setDay pass the same object through, so
         * editing the returned Date changes this record.
         */
        private Date Day;
        private int RecNum;
        private int SendNum;
        private int ComeNum;
        private int DispNum;
        private int SignNum;
        private int PdaNum;
        /**
         * The two person counts sit beside the parcel counts as plain ints; nothing here derives
         * one from another or checks that they agree.
         */
        private int ScanPersonNum;
        private int DispPersonNum;

        //集包摘要
        private int InPortNum;
        private int OutPortNum;
        private int TransferNum;
        private int InProvinceNum;
        private int InCityNum;

        public String getSiteId() {
            return SiteId;
        }

        public void setSiteId(String siteId) {
            SiteId = siteId;
        }

        public Date getDay() {
            return Day;
        }

        public void setDay(Date day) {
            Day = day;
        }

        public int getRecNum() {
            return RecNum;
        }

        public void setRecNum(int recNum) {
            RecNum = recNum;
        }

        public int getSendNum() {
            return SendNum;
        }

        public void setSendNum(int sendNum) {
            SendNum = sendNum;
        }

        public int getComeNum() {
            return ComeNum;
        }

        public void setComeNum(int comeNum) {
            ComeNum = comeNum;
        }

        public int getDispNum() {
            return DispNum;
        }

        public void setDispNum(int dispNum) {
            DispNum = dispNum;
        }

        public int getSignNum() {
            return SignNum;
        }

        public void setSignNum(int signNum) {
            SignNum = signNum;
        }

        public int getPdaNum() {
            return PdaNum;
        }

        public void setPdaNum(int pdaNum) {
            PdaNum = pdaNum;
        }

        public int getScanPersonNum() {
            return ScanPersonNum;
        }

        public void setScanPersonNum(int scanPersonNum) {
            ScanPersonNum = scanPersonNum;
        }

        public int getDispPersonNum() {
            return DispPersonNum;
        }

        public void setDispPersonNum(int dispPersonNum) {
            DispPersonNum = dispPersonNum;
        }

        public int getInPortNum() {
            return InPortNum;
        }

        public void setInPortNum(int inPortNum) {
            InPortNum = inPortNum;
        }

        public int getOutPortNum() {
            return OutPortNum;
        }

        public void setOutPortNum(int outPortNum) {
            OutPortNum = outPortNum;
        }

        public int getTransferNum() {
            return TransferNum;
        }

        public void setTransferNum(int transferNum) {
            TransferNum = transferNum;
        }

        public int getInProvinceNum() {
            return InProvinceNum;
        }

        public void setInProvinceNum(int inProvinceNum) {
            InProvinceNum = inProvinceNum;
        }

        public int getInCityNum() {
            return InCityNum;
        }

        public void setInCityNum(int inCityNum) {
            InCityNum = inCityNum;
        }
    }
}
