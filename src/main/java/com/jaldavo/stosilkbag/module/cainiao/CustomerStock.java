/*
 * Holds a list of per-seller stock rows and a queryCount int set apart from the list. Each row
 * carries several quantities as strings (total, allocated and recycled) alongside branch and
 * seller details.
 */
package com.jaldavo.stosilkbag.module.cainiao;

import java.io.Serializable;
import java.util.List;

public class CustomerStock implements Serializable {

    private List<ListBean> list;
    private int queryCount;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getQueryCount() {
        return queryCount;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    /**
     * Every quantity field is text, so any arithmetic between them needs each one parsed first.
     * For example, a quantity of "100" and an allocatedQuantity of "40" parse to 100 and 40,
     * leaving 60. Null or non-numeric values are not rejected here.
     */
    public static class ListBean implements Serializable {
        private String allocatedQuantity;
        private String branchName;
        private String quantity;
        private String recycledQuantity;
        /**
         * sellerId and sellerName are independent strings, and nothing checks that they refer to
         * the same seller.
         */
        private String sellerId;
        private String sellerName;

        public String getAllocatedQuantity() {
            return allocatedQuantity;
        }

        public void setAllocatedQuantity(String allocatedQuantity) {
            this.allocatedQuantity = allocatedQuantity;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getRecycledQuantity() {
            return recycledQuantity;
        }

        public void setRecycledQuantity(String recycledQuantity) {
            this.recycledQuantity = recycledQuantity;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }
    }
}
