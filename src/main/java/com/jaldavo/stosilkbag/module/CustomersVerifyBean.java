/*
 * Holds one customer record awaiting review: ids, code and short name, branch code, contact phone,
 * address, site name, creation time, a process flag, a review flag and a review remark. Every
 * field is a String with no default and a plain getter and setter, so each getter returns null
 * until set.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class CustomersVerifyBean implements Serializable {
    /**
     * Has no comment or default, and is never filled in automatically.
     */
    private String mid;
    // 客户编码
    private String serialnumber;
    private String sellernick;// 客户简称
    private String sellerid;// 客户ID
    /**
     * Kept as raw text; no date parsing or format check happens here.
     */
    private String createdate;// 创建时间
    private String branchcode;// 网点code
    /**
     * Free text; no allowed values are checked here.
     */
    private String processflag;
    /**
     * A String keeps leading zeros and symbols that a numeric type would lose.
     */
    private String contactphone;// 联系电话
    /**
     * The review flag is text, not a boolean, and no values are checked.
     */
    private String auditidentified;// 审核标识
    private String address;// 客户地址
    private String sitename;// 客户名称
    // 审核备注
    private String remark;


    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public String getSellernick() {
        return sellernick;
    }

    public void setSellernick(String sellernick) {
        this.sellernick = sellernick;
    }

    public String getSellerid() {
        return sellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getBranchcode() {
        return branchcode;
    }

    public void setBranchcode(String branchcode) {
        this.branchcode = branchcode;
    }

    public String getProcessflag() {
        return processflag;
    }

    public void setProcessflag(String processflag) {
        this.processflag = processflag;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getAuditidentified() {
        return auditidentified;
    }

    public void setAuditidentified(String auditidentified) {
        this.auditidentified = auditidentified;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
