/*
 * Serializable carrier for four separate lists of AppMenuBean, read and replaced through plain
 * getters and setters. The constructor starts every list empty, so a getter on a fresh instance
 * returns null only after a setter has stored null.
 */
package com.jaldavo.stosilkbag.module.eventbus;

import com.jaldavo.stosilkbag.module.AppMenuBean;

import java.io.Serializable;
import java.util.ArrayList;

public class EventAppsMessages implements Serializable {
    protected ArrayList<AppMenuBean> appList;

    protected ArrayList<AppMenuBean> commList;
    protected ArrayList<AppMenuBean> unCommList;
    protected ArrayList<AppMenuBean> latticePointAppList;

    public EventAppsMessages() {
        appList      = new ArrayList<>();
        commList     = new ArrayList<>();
        unCommList   = new ArrayList<>();
        latticePointAppList = new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy, so a caller that adds or removes items changes
     * this object's state.
     */
    public ArrayList<AppMenuBean> getAppList() {
        return appList;
    }

    /**
     * Replaces the reference without copying, so later changes to the passed list show through
     * here.
     */
    public void setAppList(ArrayList<AppMenuBean> appList) {
        this.appList = appList;
    }

    public ArrayList<AppMenuBean> getCommList() {
        return commList;
    }

    public void setCommList(ArrayList<AppMenuBean> commList) {
        this.commList = commList;
    }

    public ArrayList<AppMenuBean> getUnCommList() {
        return unCommList;
    }

    public void setUnCommList(ArrayList<AppMenuBean> unCommList) {
        this.unCommList = unCommList;
    }

    public ArrayList<AppMenuBean> getLatticePointAppList() {
        return latticePointAppList;
    }

    public void setLatticePointAppList(ArrayList<AppMenuBean> latticePointAppList) {
        this.latticePointAppList = latticePointAppList;
    }
}
