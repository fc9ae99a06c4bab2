/*
 * Holds the details of one bill: the apply date, the site and contact phone, the material name,
 * the order id and number, and two quantities.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class ExpressBillDetails implements Serializable {

    /**
     * applyDate is a string, so no date parsing happens here; ExpressBillListResp.ListBean names
     * its matching time field applyTime instead.
     */
    private String applyDate;
    /**
     * auditQty and qty are separate ints. This class keeps no relation between them, and both
     * default to 0 if absent.
     */
    private int auditQty;
    private String contactPhone;
    /**
     * id, orderId and orderNo are three distinct strings, and nothing in this class derives one
     * from another.
     */
    private String id;
    private String materialName;
    private String orderId;
    private String orderNo;
    private int qty;
    private String siteName;

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public int getAuditQty() {
        return auditQty;
    }

    public void setAuditQty(int auditQty) {
        this.auditQty = auditQty;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
