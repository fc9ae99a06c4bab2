/*
 * Models a page of grant records: an int total and a list of nested ListBean entries, each a flat
 * set of twenty string fields. The outer fields are independent, so total need not match the list
 * size, and the list is null until setList runs. Within ListBean, thirteen getters turn a null
 * field into an empty string and seven return the field as stored. Callers must check for null on
 * recordNo, cusId, siteName, stockBalance, createTime, remeberId and processState. Values such as
 * price, amount and money are kept as strings, and nothing here parses or cross-checks them.
 */
package com.jaldavo.stosilkbag.module.jingdong;

import java.util.List;

public class ThermalGrantBean {

    /**
     * Set independently of list; nothing keeps it equal to list.size().
     */
    private int total;
    /**
     * Null until setList runs; getList returns this reference, not a copy.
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

    /**
     * Static nested class, so entries can be created without an outer ThermalGrantBean instance;
     * its only logic is the null handling in some getters.
     */
    public static class ListBean {

        private String recordNo;
        private String cusId;
        private String cusName;
        private String grantName;
        private String grantTime;
        private String grantCount;
        private String grantSite;
        private String siteName;
        private String createTime;
        private String price;
        private String amount;
        private String money;
        private String remark;
        private String useSiteNet;
        private String grantPerson;
        private String grantSiteNet;
        private String grantDate;
        private String remeberId;
        private String stockBalance;
        private String processState;

        /**
         * Returns the raw field, so null comes back when the value was never set.
         */
        public String getRemeberId() {
            return remeberId;
        }

        public void setRemeberId(String remeberId) {
            this.remeberId = remeberId;
        }

        /**
         * Maps null to an empty string, and an explicitly stored empty string also comes back
         * unchanged, so callers cannot tell the two apart.
         */
        public String getUseSiteNet() {
            return useSiteNet==null?"":useSiteNet;
        }

        public void setUseSiteNet(String useSiteNet) {
            this.useSiteNet = useSiteNet;
        }

        /**
         * Returned as text; for arithmetic, parsing the empty string given for null, e.g.
         * Double.parseDouble(""), throws NumberFormatException, so callers must handle that case.
         */
        public String getAmount() {
            return amount==null?"":amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPrice() {
            return price==null?"":price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMoney() {
            return money==null?"":money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRemark() {
            return remark==null?"":remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGrantPerson() {
            return grantPerson==null?"":grantPerson;
        }

        public void setGrantPerson(String grantPerson) {
            this.grantPerson = grantPerson;
        }

        public String getGrantSiteNet() {
            return grantSiteNet==null?"":grantSiteNet;
        }

        public void setGrantSiteNet(String grantSiteNet) {
            this.grantSiteNet = grantSiteNet;
        }

        public String getGrantDate() {
            return grantDate==null?"":grantDate;
        }

        public void setGrantDate(String grantDate) {
            this.grantDate = grantDate;
        }

        /**
         * Returns null when unset, unlike the null-safe getters around it.
         */
        public String getProcessState() {
            return processState;
        }

        public void setProcessState(String processState) {
            this.processState = processState;
        }

        /**
         * Raw field, possibly null; the same holds for getCusId below.
         */
        public String getRecordNo() {
            return recordNo;
        }

        public void setRecordNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public String getCusId() {
            return cusId;
        }

        public void setCusId(String cusId) {
            this.cusId = cusId;
        }

        public String getCusName() {
            return cusName==null?"":cusName;
        }

        public void setCusName(String cusName) {
            this.cusName = cusName;
        }

        public String getGrantName() {
            return grantName==null?"":grantName;
        }

        public void setGrantName(String grantName) {
            this.grantName = grantName;
        }

        public String getGrantTime() {
            return grantTime==null?"":grantTime;
        }

        public void setGrantTime(String grantTime) {
            this.grantTime = grantTime;
        }

        public String getGrantCount() {
            return grantCount==null?"":grantCount;
        }

        public void setGrantCount(String grantCount) {
            this.grantCount = grantCount;
        }

        public String getGrantSite() {
            return grantSite==null?"":grantSite;
        }

        public void setGrantSite(String grantSite) {
            this.grantSite = grantSite;
        }

        /**
         * Unlike ThermalCusBean.ListBean.getSiteName, this getter does not map null to an empty
         * string.
         */
        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        /**
         * Raw value, null if unset; ThermalCusReBean.getStockBalance, by contrast, returns an
         * empty string for null.
         */
        public String getStockBalance() {
            return stockBalance;
        }

        public void setStockBalance(String stockBalance) {
            this.stockBalance = stockBalance;
        }

        /**
         * Returns the stored string as it is, including null.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
