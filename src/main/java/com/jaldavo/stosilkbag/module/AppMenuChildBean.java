/*
 * Describes one function inside an app menu: its id, the id of the parent app, name and URL. Four
 * add, delete, edit and enable flags are kept as text, with a method string beside the first
 * three. Every field starts null and has a plain getter and setter.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class AppMenuChildBean implements Serializable {
    // 功能id
    private String funId;
    // 所属父应用id
    private String mid;
    // 功能名称
    private String funName;
    // URL 地址
    private String funUrl;
    /**
     * The flags are Strings, not booleans, and have no default, so each getter returns null until
     * set and callers must compare the text themselves.
     */
    private String isAdd;
    private String addMethod;
    private String isDel;
    private String delMethod;
    private String isEdit;
    private String editMethod;
    /**
     * Unlike the other three flags, isEnable has no method string beside it.
     */
    private String isEnable;

    public String getFunId() {
        return funId;
    }

    public void setFunId(String funId) {
        this.funId = funId;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public String getFunUrl() {
        return funUrl;
    }

    public void setFunUrl(String funUrl) {
        this.funUrl = funUrl;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public String getAddMethod() {
        return addMethod;
    }

    public void setAddMethod(String addMethod) {
        this.addMethod = addMethod;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getDelMethod() {
        return delMethod;
    }

    public void setDelMethod(String delMethod) {
        this.delMethod = delMethod;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public String getEditMethod() {
        return editMethod;
    }

    public void setEditMethod(String editMethod) {
        this.editMethod = editMethod;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }
}
