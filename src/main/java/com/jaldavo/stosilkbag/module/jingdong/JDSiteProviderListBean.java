/*
 * Serializable list of grant records; each ListBean row gives a grant count, grant site, grant
 * time, operator and useNet value, all as Strings, and the list is null until setList runs.
 */
package com.jaldavo.stosilkbag.module.jingdong;

import java.io.Serializable;
import java.util.List;

public class JDSiteProviderListBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * grantCount is text, so callers must parse it and handle null, because it has no numeric
         * default.
         */
        private String grantCount;
        private String grantSite;
        /**
         * grantTime is not parsed here, so any date format the producer sends passes through
         * unchanged.
         */
        private String grantTime;
        private String operator;
        /**
         * useNet is carried as a plain string with no validation.
         */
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

        public String getUseNet() {
            return useNet;
        }

        public void setUseNet(String useNet) {
            this.useNet = useNet;
        }
    }
}
