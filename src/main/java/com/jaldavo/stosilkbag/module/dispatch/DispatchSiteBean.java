/*
 * Wraps a total, held as a string rather than a number, and a list of nested ListBean entries.
 * Each entry stores eight string fields through plain getters and setters with no checks.
 */
package com.jaldavo.stosilkbag.module.dispatch;

import java.util.List;

public class DispatchSiteBean {

    /**
     * total is text, so comparing it with the list size needs parsing first. Nothing keeps the two
     * consistent, and either may be null before its setter runs.
     */
    private String total;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Fields begin with a capital letter and each setter's parameter has exactly the same
         * name, so the this qualifier is what makes the assignment reach the field. Without it the
         * parameter would only be assigned to itself and the field would stay null.
         */
        private String BaseCategory;
        private String OrderMsCategory;
        private String FullName;
        private String Id;
        private String City;
        private String Code;
        private String District;
        private String Province;

        public String getBaseCategory() {
            return BaseCategory;
        }

        public void setBaseCategory(String BaseCategory) {
            this.BaseCategory = BaseCategory;
        }

        public String getOrderMsCategory() {
            return OrderMsCategory;
        }

        public void setOrderMsCategory(String OrderMsCategory) {
            this.OrderMsCategory = OrderMsCategory;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getDistrict() {
            return District;
        }

        public void setDistrict(String District) {
            this.District = District;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }
    }
}
