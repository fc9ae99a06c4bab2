/*
 * Describes one app entry in a menu: id, name, type, icon and page URLs, a description, a list of
 * child functions, and flags. getAppid, getAppName and getAppDesc turn a stored null into an empty
 * string. The other String getters return whatever was set, null included.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;
import java.util.ArrayList;

public class AppMenuBean implements Serializable {
    /**
     * Plain int with default 0; no range is enforced.
     */
    private int showPoint=0;
    private String appid="";// 应用id
    private String appName="";// 应用名称
    private String appType="";
    private String icoUrl="";// 图标路径
    private String appUrl="";// URL 地址
    private String appDesc="";
    /**
     * Starts empty, so getFuns is non-null unless setFuns(null) is called.
     */
    private ArrayList<AppMenuChildBean> funs=new ArrayList<>();
    private boolean isAdd=false;
    private String canDelete="";

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getAppDesc() {
        // Returns "" after setAppDesc(null); only this getter, getAppid and getAppName fall back
        // this way.
        return appDesc!=null?appDesc:"";
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
    }

    public ArrayList<AppMenuChildBean> getFuns() {
        return funs;
    }

    public void setFuns(ArrayList<AppMenuChildBean> funs) {
        this.funs = funs;
    }

    public String getAppid() {
        return appid!=null?appid:"";
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppName() {
        return appName!=null?appName:"";
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * No null fallback here: after setAppType(null) this returns null.
     */
    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public int getShowPoint() {
        return showPoint;
    }

    public void setShowPoint(int showPoint) {
        this.showPoint = showPoint;
    }

    /**
     * Declared below the methods but still set to true when the object is built, so a new entry
     * counts as permitted until told otherwise.
     */
    private boolean isHasPremis=true;

    public boolean isHasPremis() {
        return isHasPremis;
    }

    public void setHasPremis(boolean hasPremis) {
        isHasPremis = hasPremis;
    }
}
