/*
 * Serializable result row of an organize search, holding code, full name, organize type, category
 * code and staff number as strings, each with its own getter and setter.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class SearchSimplifyBaseOrganizeResp implements Serializable {

    /**
     * 编码
     */
    private String code = "";
    /**
     * 全称
     */
    private String fullName = "";
    /**
     * 组织类型
     */
    private String organizeType = "";
    /**
     * 分类编码
     */
    private String categoryCode = "";
    /**
     * Unlike the fields above, this one has no doc comment. Like them, it defaults to an empty
     * string, so every getter in this class returns "" rather than null until its setter stores a
     * value.
     */
    private String staffNumber = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getOrganizeType() {
        return organizeType;
    }

    public void setOrganizeType(String organizeType) {
        this.organizeType = organizeType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getStaffNumber() {
        return staffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        this.staffNumber = staffNumber;
    }
}
