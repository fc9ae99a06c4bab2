/*
 * Flat record of one user's identity, company, role and contact strings, plus two non-string
 * values: isCollection, an int, and sel, a boolean. Every accessor reads or writes its field
 * directly with no validation. The strings start null, isCollection starts at 0 and sel starts
 * false.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class OrganizationUserBean implements Serializable {

    private String code;
    private String companyId;
    private String companyName;
    private String duty;
    private String gender;
    private String id;
    /**
     * Stored as an int even though the getter name reads like a yes/no test, so callers must
     * compare it against a number. Values other than 0 or 1 are kept unchanged.
     */
    private int isCollection;
    private String mobile;
    private String realName;
    private String telephone;
    /**
     * sel is state on the object itself, so toggling it is seen by every holder of the same
     * instance.
     */
    private boolean sel;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
