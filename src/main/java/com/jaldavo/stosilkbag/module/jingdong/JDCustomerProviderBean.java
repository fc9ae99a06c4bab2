/*
 * Serializable list of provider entries with a String total; each ListBean row records a customer
 * name, input site, input time, operator and pay count, all as text.
 */
package com.jaldavo.stosilkbag.module.jingdong;

import java.io.Serializable;
import java.util.List;

public class JDCustomerProviderBean implements Serializable {

    private List<ListBean> list;
    /**
     * Stored as text, like every count in this class; parse it before doing arithmetic, and expect
     * null when it was never set.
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

    public static class ListBean implements Serializable {
        private String cusName;
        private String inputSite;
        private String inputTime;
        private String operator;
        /**
         * payCount is a String as well, so summing rows needs a parse step that handles null and
         * non-numeric values.
         */
        private String payCount;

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

        public String getInputTime() {
            return inputTime;
        }

        public void setInputTime(String inputTime) {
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
    }
}
