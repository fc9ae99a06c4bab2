/*
 * Holds a list of customer grant rows and a queryCount int that is set separately from the list
 * and reads 0 by default. Each row keeps its values as strings except inputTime, which is a
 * java.util.Date.
 */
package com.jaldavo.stosilkbag.module.cainiao;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CustomerGrant implements Serializable {

    private List<ListBean> list;
    private int queryCount;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getQueryCount() {
        return queryCount;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    /**
     * Static nested row type that can be serialized on its own. payCount is text, so any totals
     * need parsing.
     */
    public static class ListBean implements Serializable {
        private String branchCode;
        private String cusName;
        private String inputSite;
        /**
         * Date is mutable, and the getter and setter pass the same reference through, so changing
         * a Date returned from this row also changes the row.
         */
        private Date inputTime;
        private String operator;
        private String payCount;
        private String remark;

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getCusName() {
            return cusName;
        }

        public void setCusName(String cusName) {
            this.cusName = cusName;
        }

        public String getInputSite() {
            return inputSite;
        }

        public void setInputSite(String inputSite) {
            this.inputSite = inputSite;
        }

        /**
         * Returns null when no time was set, so calling getTime() on the result would then throw.
         */
        public Date getInputTime() {
            return inputTime;
        }

        public void setInputTime(Date inputTime) {
            this.inputTime = inputTime;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getPayCount() {
            return payCount;
        }

        public void setPayCount(String payCount) {
            this.payCount = payCount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
