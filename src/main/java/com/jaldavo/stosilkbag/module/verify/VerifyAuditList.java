/*
 * Serializable three-level structure: a list of ListBean orders, each with an id, order number,
 * site name and a list of DetailsBean items. Each item carries an amount, a buy quantity, an item
 * name and a url, all as Strings. Both lists start null, so code walking from orders to items must
 * guard each level.
 */
package com.jaldavo.stosilkbag.module.verify;

import java.io.Serializable;
import java.util.List;

public class VerifyAuditList implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * Null until setDetails runs; an order may therefore have no item list at all rather than
         * an empty one.
         */
        private List<DetailsBean> details;
        private String id;
        private String orderNo;
        private String siteName;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        /**
         * Static and nested inside ListBean, so outside code refers to it as
         * VerifyAuditList.ListBean.DetailsBean.
         */
        public static class DetailsBean implements Serializable {
            /**
             * amount and buyQty are text; adding them as strings gives concatenation, for example
             * "2" + "3" is "23", not 5, so parse both before doing arithmetic.
             */
            private String amount;
            private String buyQty;
            private String itemName;
            private String url;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBuyQty() {
                return buyQty;
            }

            public void setBuyQty(String buyQty) {
                this.buyQty = buyQty;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
