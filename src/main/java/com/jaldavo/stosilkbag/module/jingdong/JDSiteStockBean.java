/*
 * Serializable list of per-site balances; each ListBean row holds a site name, a balance and a
 * warnOrNot flag, all as Strings.
 */
package com.jaldavo.stosilkbag.module.jingdong;

import java.io.Serializable;
import java.util.List;

public class JDSiteStockBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String balance;
        private String siteName;
        /**
         * warnOrNot is text, not a boolean, so a check must compare it with the exact string the
         * producer sends; null means it was never set.
         */
        private String warnOrNot;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getWarnOrNot() {
            return warnOrNot;
        }

        public void setWarnOrNot(String warnOrNot) {
            this.warnOrNot = warnOrNot;
        }
    }
}
