/*
 * Flat record of six string fields with plain setters. Four getters (cusId, stockBalance, remark,
 * warningState) map null to an empty string. getRecordNo and getStockNum return the raw field and
 * may yield null.
 */
package com.jaldavo.stosilkbag.module.jingdong;

public class ThermalCusReBean {

    private String recordNo;
    private String cusId;
    private String stockBalance;
    private String remark;
    private String stockNum;
    private String warningState;

    /**
     * Returns null if never set, unlike the four null-safe getters in this class.
     */
    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getCusId() {
        return cusId==null?"":cusId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public String getStockBalance() {
        return stockBalance==null?"":stockBalance;
    }

    public void setStockBalance(String stockBalance) {
        this.stockBalance = stockBalance;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored value unchanged, so null reaches any caller that compares or parses it.
     */
    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getWarningState() {
        return warningState==null?"":warningState;
    }

    public void setWarningState(String warningState) {
        this.warningState = warningState;
    }
}
