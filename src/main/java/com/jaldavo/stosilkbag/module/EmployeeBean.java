/*
 * Flat record of one employee's profile: identity, company and department, contact details, avatar
 * and account flags. Every value is a plain field with a matching getter and setter and no logic
 * between them. Most values are strings, including the birthday, gender and needModifyPassword, so
 * callers must parse or compare them as text. faceset and mobileValiated are ints and read 0 when
 * never set, while every string reads null.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class EmployeeBean implements Serializable {

    /**
     * The birthday is text, not a date type, so ordering by it or working out an age needs parsing
     * by the caller.
     */
    private String birthday;
    private String code;
    /**
     * The category code, company code, company id and company name are held side by side, with no
     * check that they describe the same company.
     */
    private String companyCategoryCode;
    private String companyCode;
    private String companyId;
    private String companyName;
    private String departmentName;
    private String duty;
    private String email;
    private String gender;
    private String id;
    /**
     * mobile and telephone are separate fields, and neither gets a format check.
     */
    private String mobile;
    private String realName;
    private String telephone;
    private String avatar;
    /**
     * An int rather than a boolean, so any value beyond 0 and 1 is accepted and kept as it is.
     */
    private int faceset;
    private int mobileValiated;
    /**
     * Held as a string, not a boolean, so any check on it must compare text and must handle null,
     * which is its value until it is set.
     */
    private String needModifyPassword;
    private String nickname;
    /**
     * nickname, userName and realName are three independent strings, and nothing keeps them in
     * step.
     */
    private String userName;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyCategoryCode() {
        return companyCategoryCode;
    }

    public void setCompanyCategoryCode(String companyCategoryCode) {
        this.companyCategoryCode = companyCategoryCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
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

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFaceset() {
        return faceset;
    }

    public void setFaceset(int faceset) {
        this.faceset = faceset;
    }

    public int getMobileValiated() {
        return mobileValiated;
    }

    public void setMobileValiated(int mobileValiated) {
        this.mobileValiated = mobileValiated;
    }

    public String getNeedModifyPassword() {
        return needModifyPassword;
    }

    public void setNeedModifyPassword(String needModifyPassword) {
        this.needModifyPassword = needModifyPassword;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
