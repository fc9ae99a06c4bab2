/*
 * Holds one result set of grant rows: a list of ListBean entries and a queryCount. The count is a
 * separate int with its own setter, so nothing makes it equal list.size(), and the two can differ.
 */
package com.jaldavo.stosilkbag.module.cainiao;

import java.io.Serializable;
import java.util.List;

public class BaseNetGrant implements Serializable {

    private List<ListBean> list;
    /**
     * Reads 0 when never set, which looks the same as a genuinely empty result.
     */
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
     * One grant row. Every column, including the count and the time, is kept as a string, so any
     * numeric or date work needs the caller to parse it first.
     */
    public static class ListBean implements Serializable {
        private String grantCount;
        private String grantSite;
        private String grantTime;
        private String operator;
        private String remark;
        private String useNet;

        public String getGrantCount() {
            return grantCount;
        }

        public void setGrantCount(String grantCount) {
            this.grantCount = grantCount;
        }

        public String getGrantSite() {
            return grantSite;
        }

        public void setGrantSite(String grantSite) {
            this.grantSite = grantSite;
        }

        public String getGrantTime() {
            return grantTime;
        }

        public void setGrantTime(String grantTime) {
            this.grantTime = grantTime;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUseNet() {
            return useNet;
        }

        public void setUseNet(String useNet) {
            this.useNet = useNet;
        }
    }
}
