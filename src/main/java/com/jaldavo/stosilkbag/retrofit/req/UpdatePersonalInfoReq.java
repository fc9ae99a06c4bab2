/*
 * Carries edits to a user's personal details (birthday, email, gender and telephone) together with
 * the user code and user id that pick the record.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class UpdatePersonalInfoReq implements Serializable {

    /**
     * Birthday and gender are free strings, so this class fixes no date or value format; the
     * caller decides what text goes in.
     */
    private String birthday;
    private String email;
    private String gender;
    /**
     * Unlike the mobile in UpdateMobileReq, this telephone travels with no validation code.
     */
    private String telephone;
    private String userCode;
    private String userId;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
