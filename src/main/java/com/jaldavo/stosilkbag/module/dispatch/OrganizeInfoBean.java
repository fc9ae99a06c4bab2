/*
 * Serializable holder for two strings, operateChild and parentName, read and written only through
 * plain accessors; both start null, and no setter checks its input.
 */
package com.jaldavo.stosilkbag.module.dispatch;

import java.io.Serializable;

public class OrganizeInfoBean implements Serializable {

    private String operateChild;
    private String parentName;

    public String getOperateChild() {
        return operateChild;
    }

    public void setOperateChild(String operateChild) {
        this.operateChild = operateChild;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
