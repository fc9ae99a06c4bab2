/*
 * Holds one page of customer review results: a count kept as text and the list of
 * CustomersVerifyBean rows.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerQueryPageBean implements Serializable{

    /**
     * Stored as a String, so it is not parsed or checked against the list size.
     */
    private String queryCount;

    private List<CustomersVerifyBean> list=new ArrayList<>();

    public String getQueryCount() {
        return queryCount;
    }

    public void setQueryCount(String queryCount) {
        this.queryCount = queryCount;
    }

    public List<CustomersVerifyBean> getList() {
        return list;
    }

    public void setList(List<CustomersVerifyBean> list) {
        this.list = list;
    }
}
