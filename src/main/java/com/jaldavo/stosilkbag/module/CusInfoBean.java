/*
 * Wraps a list of CusBean entries, each holding an id, name, phone and remark as strings. The
 * outer list and every entry field begin null, so callers must check them before iterating or
 * displaying.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;
import java.util.List;

public class CusInfoBean implements Serializable {

    private List<CusBean> list;

    public List<CusBean> getList() {
        return list;
    }

    public void setList(List<CusBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry holds no reference to its wrapper and can be serialized or passed
     * around on its own.
     */
    public static class CusBean implements Serializable {
        private String cusId;
        private String cusName;
        private String phone;
        private String remark;

        public String getCusId() {
            return cusId;
        }

        public void setCusId(String cusId) {
            this.cusId = cusId;
        }

        public String getCusName() {
            return cusName;
        }

        public void setCusName(String cusName) {
            this.cusName = cusName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
