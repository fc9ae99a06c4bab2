/*
 * Represents one page of a bill list: a list of short ListBean summaries plus a recordCount. Each
 * summary holds an apply time, an audited total quantity, an id, a material name and a site name.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;
import java.util.List;

public class ExpressBillListResp implements Serializable {

    /**
     * Stays null if never set, so iterating it without a null check would throw
     * NullPointerException.
     */
    private List<ListBean> list;
    /**
     * Nothing ties recordCount to list.size(), so the two can differ, and each must be read on its
     * own.
     */
    private int recordCount;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * A summary row. ExpressBillDetails carries fuller fields such as the order number and the
     * separate quantities.
     */
    public static class ListBean implements Serializable {
        private String applyTime;
        private int auditTotalQty;
        private String id;
        private String materialName;
        private String siteName;

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public int getAuditTotalQty() {
            return auditTotalQty;
        }

        public void setAuditTotalQty(int auditTotalQty) {
            this.auditTotalQty = auditTotalQty;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }
    }
}
