/*
 * Models a page of records: an int total and a list of nested ListBean entries, each holding eight
 * string fields. The outer class does no checks, so total can differ from the list size, and the
 * list stays null until setList runs. In ListBean, each getter but getAuditStatus turns a null
 * field into an empty string.
 */
package com.jaldavo.stosilkbag.module.jingdong;

import java.util.List;

public class ThermalCusBean {

    private int total;
    /**
     * Null until setList is called; getList hands back this reference, not a copy.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String cusName;
        private String cusCode;
        private String siteName;
        private String cusComment;
        private String applyTime;
        private String auditStatus;
        private String cusite;
        private String cusPhone;

        public String getCusName() {
            return cusName==null?"":cusName;
        }

        public void setCusName(String cusName) {
            this.cusName = cusName;
        }

        public String getCusCode() {
            return cusCode==null?"":cusCode;
        }

        public void setCusCode(String cusCode) {
            this.cusCode = cusCode;
        }

        public String getCusComment() {
            return cusComment==null?"":cusComment;
        }

        public void setCusComment(String cusComment) {
            this.cusComment = cusComment;
        }
        public String getCusPhone() {
            return cusPhone==null?"":cusPhone;
        }

        public void setCusPhone(String cusPhone) {
            this.cusPhone = cusPhone;
        }

        /**
         * Unlike the other getters here, returns the field as stored, so null passes through when
         * the value was never set.
         */
        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getSiteName() {
            return siteName==null?"":siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getApplyTime() {
            return applyTime==null?"":applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getCusite() {
            return cusite==null?"":cusite;
        }

        public void setCusite(String cusite) {
            this.cusite = cusite;
        }
    }
}
