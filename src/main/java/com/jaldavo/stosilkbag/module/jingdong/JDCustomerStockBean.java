/*
 * Serializable stock listing: one list of ListBean rows, each pairing a branch (code and name)
 * with a seller (id and name) and a quantity. Unlike the customer and provider beans beside it,
 * there is no total field.
 */
package com.jaldavo.stosilkbag.module.jingdong;

import java.io.Serializable;
import java.util.List;

public class JDCustomerStockBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * Codes and names are separate fields, so showing and matching a row needs both to be set.
         */
        private String branchCode;
        private String branchName;
        /**
         * quantity is text, so a caller that sorts or sums must parse it first; sorted as strings,
         * "10" comes before "9".
         */
        private String quantity;
        private String sellerId;
        private String sellerName;

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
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
