/*
 * Serializable set of stock rows plus an int total; each ListBean row describes one customer at
 * one site, with a creation time, stock number, balance, warning state and remark. Everything in a
 * row is a String, so callers parse what they need.
 */
package com.jaldavo.stosilkbag.module.jingdong;

import java.io.Serializable;
import java.util.List;

public class ThermalStockBean implements Serializable {

    private List<ListBean> list;
    /**
     * Unlike the String totals in the beans beside it, this is a primitive int, so it reads 0 when
     * never set and can never be null.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ListBean implements Serializable {
        /**
         * createTime is a raw String with no parsing.
         */
        private String createTime;
        private String cusName;
        private String cusNo;
        private String remark;
        private String siteName;
        /**
         * stockBalance and stockNum are both text and nothing here relates them, so any comparison
         * or sum needs the caller to parse each value first.
         */
        private String stockBalance;
        private String stockNum;
        /**
         * warningState is a string flag, so it must be checked by exact string match.
         */
        private String warningState;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCusName() {
            return cusName;
        }

        public void setCusName(String cusName) {
            this.cusName = cusName;
        }

        public String getCusNo() {
            return cusNo;
        }

        public void setCusNo(String cusNo) {
            this.cusNo = cusNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getStockBalance() {
            return stockBalance;
        }

        public void setStockBalance(String stockBalance) {
            this.stockBalance = stockBalance;
        }

        public String getStockNum() {
            return stockNum;
        }

        public void setStockNum(String stockNum) {
            this.stockNum = stockNum;
        }

        public String getWarningState() {
            return warningState;
        }

        public void setWarningState(String warningState) {
            this.warningState = warningState;
        }
    }
}
