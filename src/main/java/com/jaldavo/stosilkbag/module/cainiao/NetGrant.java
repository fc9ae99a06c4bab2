/*
 * Wraps a result made of an integer queryCount and a list of nested ListBean entries. Each entry
 * carries six string fields with plain accessors.
 */
package com.jaldavo.stosilkbag.module.cainiao;

import java.util.List;

public class NetGrant {

    private int queryCount;
    /**
     * The list stays null until setList is called. getList returns the same List object it was
     * given, so changes made through either reference show up in both.
     */
    private List<ListBean> list;

    public int getQueryCount() {
        return queryCount;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String grantSite;
        /**
         * grantCount and grantTime are kept as strings, unlike queryCount, so any caller doing
         * arithmetic or date comparison must parse them first and handle text that does not parse.
         */
        private String grantCount;
        private String useNet;
        private String remark;
        private String grantTime;
        private String soperator;

        public String getUseNet() {
            return useNet;
        }

        public void setUseNet(String useNet) {
            this.useNet = useNet;
        }

        public String getGrantSite() {
            return grantSite;
        }

        public void setGrantSite(String grantSite) {
            this.grantSite = grantSite;
        }

        public String getGrantCount() {
            return grantCount;
        }

        public void setGrantCount(String grantCount) {
            this.grantCount = grantCount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSoperator() {
            return soperator;
        }

        public void setSoperator(String soperator) {
            this.soperator = soperator;
        }

        public String getGrantTime() {
            return grantTime;
        }

        public void setGrantTime(String grantTime) {
            this.grantTime = grantTime;
        }
    }
}
