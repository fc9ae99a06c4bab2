/*
 * Serializable set of customer records: a list of ListBean rows plus a total, with every value
 * kept as a String. Nothing here parses, validates or links the values, so any conversion happens
 * in the caller.
 */
package com.jaldavo.stosilkbag.module.jingdong;

import java.io.Serializable;
import java.util.List;

public class JDCustomerBean implements Serializable {

    private List<ListBean> list;
    /**
     * total is text, not a number, and nothing ties it to list.size(); callers must parse it and
     * must not assume the two agree.
     */
    private String total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Each row holds a customer's code, name, phone, id, creation time and two site-audit fields;
     * all start null.
     */
    public static class ListBean implements Serializable {
        /**
         * Kept as a raw String; no date parsing or format check happens here.
         */
        private String createOn;
        private String customerCode;
        private String customerName;
        private String customerPhone;
        private String id;
        private String siteAuditRemark;
        /**
         * The status is stored as text, so it must be compared as a string rather than as a
         * number.
         */
        private String siteAuditStatus;

        public String getCreateOn() {
            return createOn;
        }

        public void setCreateOn(String createOn) {
            this.createOn = createOn;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSiteAuditRemark() {
            return siteAuditRemark;
        }

        public void setSiteAuditRemark(String siteAuditRemark) {
            this.siteAuditRemark = siteAuditRemark;
        }

        public String getSiteAuditStatus() {
            return siteAuditStatus;
        }

        public void setSiteAuditStatus(String siteAuditStatus) {
            this.siteAuditStatus = siteAuditStatus;
        }
    }
}
