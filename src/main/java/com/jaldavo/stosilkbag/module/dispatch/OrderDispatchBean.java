/*
 * Holds one page of dispatch orders: a list of ListBean rows and a total int. Each row carries
 * order, sender and assignment details as strings. It also has a sel boolean that belongs only to
 * that object and its own list of ScheduleRecordListBean entries, so the data has three levels:
 * result, order and schedule record. total is set separately from the list, so nothing makes it
 * equal list.size(). All the nested types are static and Serializable, so rows can be serialized
 * without their wrapper.
 */
package com.jaldavo.stosilkbag.module.dispatch;

import java.io.Serializable;
import java.util.List;

public class OrderDispatchBean implements Serializable {

    private List<ListBean> list;
    /**
     * An int that reads 0 when never set, which by value alone cannot be told apart from an empty
     * result.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One order row. The getters return fields exactly as stored, with no parsing or defaults
     * applied.
     */
    public static class ListBean implements Serializable {
        /**
         * assignCenterId and assignSiteId are separate strings, with no check that one belongs to
         * the other.
         */
        private String assignCenterId;
        private String assignSiteId;
        /**
         * The date fields here, including orderDate and fetchStartDate, are strings, so comparing
         * or formatting them needs parsing by the caller.
         */
        private String bindBillCodeDate;
        /**
         * cancelReason is kept whatever the status is, and nothing clears it when status changes.
         */
        private String cancelReason;
        private String fetchStartDate;
        /**
         * isAuth is a string, not a boolean, so checks must compare text and must treat null as a
         * separate case.
         */
        private String isAuth;
        private String orderDate;
        /**
         * Nothing here keeps orderId unique across the rows of one list, so duplicates are stored
         * as given.
         */
        private String orderId;
        private String orderSource;
        /**
         * Null until set. The getter returns this same list, so adding to the returned list
         * changes this row's records.
         */
        private List<ScheduleRecordListBean> scheduleRecordList;
        /**
         * The sender's address is split across province, city, district and address strings.
         * Nothing here joins them or checks that they agree.
         */
        private String sendMobile;
        private String senderAddress;
        private String senderCity;
        private String senderDistrict;
        private String senderName;
        private String senderProvince;
        /**
         * status is text, so state checks compare strings, and this class defines no allowed
         * values.
         */
        private String status;
        /**
         * sel is a plain boolean that starts false. It is separate from the order data held in the
         * other fields and changes only through setSel.
         */
        private boolean sel;

        public String getAssignCenterId() {
            return assignCenterId;
        }

        public void setAssignCenterId(String assignCenterId) {
            this.assignCenterId = assignCenterId;
        }

        public String getAssignSiteId() {
            return assignSiteId;
        }

        public void setAssignSiteId(String assignSiteId) {
            this.assignSiteId = assignSiteId;
        }

        public String getBindBillCodeDate() {
            return bindBillCodeDate;
        }

        public void setBindBillCodeDate(String bindBillCodeDate) {
            this.bindBillCodeDate = bindBillCodeDate;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getFetchStartDate() {
            return fetchStartDate;
        }

        public void setFetchStartDate(String fetchStartDate) {
            this.fetchStartDate = fetchStartDate;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        /**
         * Returns the stored reference, which is null when no records were set, so callers must
         * check before iterating.
         */
        public List<ScheduleRecordListBean> getScheduleRecordList() {
            return scheduleRecordList;
        }

        public void setScheduleRecordList(List<ScheduleRecordListBean> scheduleRecordList) {
            this.scheduleRecordList = scheduleRecordList;
        }

        public String getSendMobile() {
            return sendMobile;
        }

        public void setSendMobile(String sendMobile) {
            this.sendMobile = sendMobile;
        }

        public String getSenderAddress() {
            return senderAddress;
        }

        public void setSenderAddress(String senderAddress) {
            this.senderAddress = senderAddress;
        }

        public String getSenderCity() {
            return senderCity;
        }

        public void setSenderCity(String senderCity) {
            this.senderCity = senderCity;
        }

        public String getSenderDistrict() {
            return senderDistrict;
        }

        public void setSenderDistrict(String senderDistrict) {
            this.senderDistrict = senderDistrict;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getSenderProvince() {
            return senderProvince;
        }

        public void setSenderProvince(String senderProvince) {
            this.senderProvince = senderProvince;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Reads this row's flag directly, so toggling it on one row never affects another row.
         */
        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }

        /**
         * One schedule step, static so it holds no link to its enclosing row. It records the
         * previous and next site by name, type and user, plus who created the step.
         */
        public static class ScheduleRecordListBean implements Serializable {
            private String createBy;
            private String createCompany;
            private String nextOrderRemark;
            private String nextSiteName;
            private String nextSiteType;
            private String nextSiteUserName;
            /**
             * opFlag is a string whose values this class neither defines nor checks.
             */
            private String opFlag;
            /**
             * Only the previous side has a code field; the next side is described by name, type
             * and user alone.
             */
            private String prevSiteCode;
            private String prevSiteName;
            /**
             * prevSiteType and nextSiteType are both strings, so comparing the two sides means
             * comparing text.
             */
            private String prevSiteType;
            private String prevSiteUserName;

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateCompany() {
                return createCompany;
            }

            public void setCreateCompany(String createCompany) {
                this.createCompany = createCompany;
            }

            public String getNextOrderRemark() {
                return nextOrderRemark;
            }

            public void setNextOrderRemark(String nextOrderRemark) {
                this.nextOrderRemark = nextOrderRemark;
            }

            public String getNextSiteName() {
                return nextSiteName;
            }

            public void setNextSiteName(String nextSiteName) {
                this.nextSiteName = nextSiteName;
            }

            public String getNextSiteType() {
                return nextSiteType;
            }

            public void setNextSiteType(String nextSiteType) {
                this.nextSiteType = nextSiteType;
            }

            public String getNextSiteUserName() {
                return nextSiteUserName;
            }

            public void setNextSiteUserName(String nextSiteUserName) {
                this.nextSiteUserName = nextSiteUserName;
            }

            public String getOpFlag() {
                return opFlag;
            }

            public void setOpFlag(String opFlag) {
                this.opFlag = opFlag;
            }

            public String getPrevSiteCode() {
                return prevSiteCode;
            }

            public void setPrevSiteCode(String prevSiteCode) {
                this.prevSiteCode = prevSiteCode;
            }

            public String getPrevSiteName() {
                return prevSiteName;
            }

            public void setPrevSiteName(String prevSiteName) {
                this.prevSiteName = prevSiteName;
            }

            public String getPrevSiteType() {
                return prevSiteType;
            }

            public void setPrevSiteType(String prevSiteType) {
                this.prevSiteType = prevSiteType;
            }

            public String getPrevSiteUserName() {
                return prevSiteUserName;
            }

            public void setPrevSiteUserName(String prevSiteUserName) {
                this.prevSiteUserName = prevSiteUserName;
            }
        }
    }
}
