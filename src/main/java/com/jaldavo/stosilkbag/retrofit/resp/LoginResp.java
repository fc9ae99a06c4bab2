/*
 * Models the outcome of a login as a loginCompleted flag with an employee, plus three optional
 * check beans and a loginUnpassedCheck string. CheckPasswordBean holds a password-set token and
 * user code, CheckMobileBean holds a mobile and a validation token, and CheckDeviceBean holds
 * device-limit data and a bind token. The nested beans are plain holders, so reading the response
 * means testing which ones are present.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import com.jaldavo.stosilkbag.module.BindDeviceBean;
import com.jaldavo.stosilkbag.module.EmployeeBean;

import java.io.Serializable;

public class LoginResp implements Serializable {

    /**
     * Each check bean stays null when not sent. A call such as getCheckDevice().getMobile()
     * therefore needs a null test on the bean first.
     */
    private CheckDeviceBean checkDevice;
    private CheckMobileBean checkMobile;
    private CheckPasswordBean checkPassword;
    private EmployeeBean employee;
    /**
     * A String rather than an enum, so whatever value the sender puts here passes through
     * unchecked.
     */
    private String loginUnpassedCheck;
    /**
     * psw is a separate string beside checkPassword, and nothing in this class fills it from the
     * nested beans.
     */
    private String psw;
    /**
     * Defaults to false, so a response with no value set reads as not completed even when employee
     * is present.
     */
    private boolean loginCompleted;

    public CheckDeviceBean getCheckDevice() {
        return checkDevice;
    }

    public void setCheckDevice(CheckDeviceBean checkDevice) {
        this.checkDevice = checkDevice;
    }

    public CheckMobileBean getCheckMobile() {
        return checkMobile;
    }

    public void setCheckMobile(CheckMobileBean checkMobile) {
        this.checkMobile = checkMobile;
    }

    public CheckPasswordBean getCheckPassword() {
        return checkPassword;
    }

    public void setCheckPassword(CheckPasswordBean checkPassword) {
        this.checkPassword = checkPassword;
    }

    public EmployeeBean getEmployee() {
        return employee;
    }

    public void setEmployee(EmployeeBean employee) {
        this.employee = employee;
    }

    public String getLoginUnpassedCheck() {
        return loginUnpassedCheck;
    }

    public void setLoginUnpassedCheck(String loginUnpassedCheck) {
        this.loginUnpassedCheck = loginUnpassedCheck;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public boolean isLoginCompleted() {
        return loginCompleted;
    }

    public void setLoginCompleted(boolean loginCompleted) {
        this.loginCompleted = loginCompleted;
    }

    /**
     * Its passwordSetToken and userCode match the two same-named fields of ResetPswByOldPswReq, so
     * they can be copied straight across.
     */
    public static class CheckPasswordBean implements Serializable {
        private String passwordSetToken;
        private String userCode;

        public String getPasswordSetToken() {
            return passwordSetToken;
        }

        public void setPasswordSetToken(String passwordSetToken) {
            this.passwordSetToken = passwordSetToken;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }

    /**
     * CheckMobileBean and CheckDeviceBean each carry their own mobile field, and this class does
     * not link the two.
     */
    public static class CheckMobileBean implements Serializable {
        private String mobile;
        private String mobileValidateToken;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobileValidateToken() {
            return mobileValidateToken;
        }

        public void setMobileValidateToken(String mobileValidateToken) {
            this.mobileValidateToken = mobileValidateToken;
        }
    }

    public static class CheckDeviceBean implements Serializable {
        private String mobile;
        /**
         * deviceMaxCountReached defaults to false. deviceRemoveCandidate is a BindDeviceBean that
         * may be null whether or not the flag is true, because nothing here ties the two together.
         */
        private boolean deviceMaxCountReached;
        private BindDeviceBean deviceRemoveCandidate;
        /**
         * deviceBindToken is a plain string held alongside the other fields, and like the other
         * tokens it is stored and returned unchanged.
         */
        private String deviceBindToken;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean isDeviceMaxCountReached() {
            return deviceMaxCountReached;
        }

        public void setDeviceMaxCountReached(boolean deviceMaxCountReached) {
            this.deviceMaxCountReached = deviceMaxCountReached;
        }

        public BindDeviceBean getDeviceRemoveCandidate() {
            return deviceRemoveCandidate;
        }

        public void setDeviceRemoveCandidate(BindDeviceBean deviceRemoveCandidate) {
            this.deviceRemoveCandidate = deviceRemoveCandidate;
        }

        public String getDeviceBindToken() {
            return deviceBindToken;
        }

        public void setDeviceBindToken(String deviceBindToken) {
            this.deviceBindToken = deviceBindToken;
        }
    }
}
