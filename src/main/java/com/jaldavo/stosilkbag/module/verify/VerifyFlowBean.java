/*
 * Holds one flow entry's creator, creation time and handle type as Strings, plus a remark of any
 * type. getCreateBy and getHandleType return "" for null, while getCreateTime may return null.
 */
package com.jaldavo.stosilkbag.module.verify;

public class VerifyFlowBean {

    private String createBy;
    private String createTime;
    private String handleType;
    private Object remark;

    public String getCreateBy() {
        return createBy != null ? createBy : "";
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHandleType() {
        return handleType != null ? handleType : "";
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    /**
     * remark is an Object, so callers must check its runtime type before casting it.
     */
    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }
}
