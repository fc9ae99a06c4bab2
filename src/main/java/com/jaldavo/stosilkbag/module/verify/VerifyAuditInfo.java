/*
 * Holds one audit record in two parts: an InfoBean with order-level text values (amounts, ratios,
 * payment state, site and contact details) and a list of DetailsBean line items. Every value is
 * stored as a String, so amounts and quantities must be parsed by the caller before any
 * arithmetic. Most getters turn a null field into "" so display code can use them directly, but a
 * few return the stored value unchanged and can yield null.
 */
package com.jaldavo.stosilkbag.module.verify;

import java.util.List;

public class VerifyAuditInfo {

    /**
     * Null until setInfo is called, and getInfo returns it unchanged, so callers must check for
     * null before reading any order field.
     */
    private InfoBean info;
    /**
     * The list is stored and returned as the same reference, so changes made through getDetails
     * show in this object. It is null, not an empty list, when never set.
     */
    private List<DetailsBean> details;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Order-level values. Numeric-looking fields such as totalAmount, accountBalance and the two
     * ratio fields are plain Strings, so an unset one reads as "" rather than zero. Passing "" to
     * Double.parseDouble throws NumberFormatException, so callers must test for empty first.
     */
    public static class InfoBean {

        private String remark;
        private String contact;
        private String payType;
        private String payTime;
        private String auditRemark;
        private String orderDate;
        private String excRadio;
        private String shouldExcRadio;
        private String payState;
        private String totalAmount;
        private String shouldBillAmount;
        private String lackBillAmount;
        private String accountBalance;
        private String availableAmount;
        private String contactPhone;
        private String siteName;
        private String freezeAmount;
        private String billAmount;
        private String id;
        private String orderNo;

        /**
         * Unlike most getters here, orderNo, id and contact are returned as stored and may be
         * null.
         */
        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getShouldExcRadio() {
            // Most getters follow this pattern: a null field reads as "", so an unset value and an
            // explicitly empty one look the same to callers.
            return shouldExcRadio != null ? shouldExcRadio : "";
        }

        public void setShouldExcRadio(String shouldExcRadio) {
            this.shouldExcRadio = shouldExcRadio;
        }

        public String getPayTime() {
            return payTime != null ? payTime : "";
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getExcRadio() {
            return excRadio != null ? excRadio : "";
        }

        public void setExcRadio(String excRadio) {
            this.excRadio = excRadio;
        }

        public String getSiteName() {
            return siteName != null ? siteName : "";
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getAuditRemark() {
            return auditRemark != null ? auditRemark : "";
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        public String getRemark() {
            return remark != null ? remark : "";
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }


        public String getPayState() {
            return payState != null ? payState : "";
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getShouldBillAmount() {
            return shouldBillAmount != null ? shouldBillAmount : "";
        }

        public void setShouldBillAmount(String shouldBillAmount) {
            this.shouldBillAmount = shouldBillAmount;
        }

        public String getTotalAmount() {
            return totalAmount != null ? totalAmount : "";
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getBillAmount() {
            return billAmount != null ? billAmount : "";
        }

        public void setBillAmount(String billAmount) {
            this.billAmount = billAmount;
        }

        public String getFreezeAmount() {
            return freezeAmount != null ? freezeAmount : "";
        }

        public void setFreezeAmount(String freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public String getPayType() {
            return payType != null ? payType : "";
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getAvailableAmount() {
            return availableAmount != null ? availableAmount : "";
        }

        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }

        /**
         * There is no null fallback here, so this can return null, while getContactPhone returns
         * "" for the same unset state.
         */
        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContactPhone() {
            return contactPhone != null ? contactPhone : "";
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getAccountBalance() {
            return accountBalance != null ? accountBalance : "";
        }

        public void setAccountBalance(String accountBalance) {
            this.accountBalance = accountBalance;
        }

        public String getLackBillAmount() {
            return lackBillAmount != null ? lackBillAmount : "";
        }

        public void setLackBillAmount(String lackBillAmount) {
            this.lackBillAmount = lackBillAmount;
        }

        public String getOrderDate() {
            return orderDate != null ? orderDate : "";
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }
    }

    /**
     * One line item of the order. unitPrice, itemName, buyQty, unitName and isPrint fall back to
     * "", while transitCost, amount and deliveryCost are returned raw and may be null.
     */
    public static class DetailsBean {

        private String unitPrice;
        private String transitCost;
        private String amount;
        private String itemName;
        private String buyQty;
        private String unitName;
        private String isPrint;
        private String deliveryCost;

        public String getUnitPrice() {
            return unitPrice != null ? unitPrice : "";
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getTransitCost() {
            // This may return null, so check it before parsing it as a cost.
            return transitCost;
        }

        public void setTransitCost(String transitCost) {
            this.transitCost = transitCost;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getItemName() {
            return itemName != null ? itemName : "";
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getBuyQty() {
            return buyQty != null ? buyQty : "";
        }

        public void setBuyQty(String buyQty) {
            this.buyQty = buyQty;
        }

        public String getUnitName() {
            return unitName != null ? unitName : "";
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * isPrint is kept as a String rather than a boolean, so any test on it is a string
         * comparison, and an unset value reads as "".
         */
        public String getIsPrint() {
            return isPrint != null ? isPrint : "";
        }

        public void setIsPrint(String isPrint) {
            this.isPrint = isPrint;
        }

        public String getDeliveryCost() {
            return deliveryCost;
        }

        public void setDeliveryCost(String deliveryCost) {
            this.deliveryCost = deliveryCost;
        }
    }
}
