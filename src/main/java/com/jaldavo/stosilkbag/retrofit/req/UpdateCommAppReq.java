/*
 * Sends an update made of a list of AppUpdateBean items, tagged with an app code and a code.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import com.jaldavo.stosilkbag.module.AppUpdateBean;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateCommAppReq implements Serializable {

    private String appCode;
    private String code;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that type. The reference
     * is stored as passed, so later changes the caller makes to the list show through.
     */
    private ArrayList<AppUpdateBean> contentList;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<AppUpdateBean> getContentList() {
        return contentList;
    }

    public void setContentList(ArrayList<AppUpdateBean> contentList) {
        this.contentList = contentList;
    }
}
