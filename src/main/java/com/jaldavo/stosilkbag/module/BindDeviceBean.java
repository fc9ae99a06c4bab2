/*
 * Holds three strings for one device: its code, its name and a last-login time kept as unparsed
 * text. Nothing here validates or converts them, so any comparison or formatting of the time needs
 * the string parsed first.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class BindDeviceBean implements Serializable {

    private String deviceCode;
    private String deviceName;
    private String lastLoginTime;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
