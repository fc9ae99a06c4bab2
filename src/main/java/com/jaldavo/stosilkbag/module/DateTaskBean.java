/*
 * Serializable holder for a list of DateTaskItemBean entries, starting as an empty list.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;
import java.util.ArrayList;

public class DateTaskBean implements Serializable{

    private ArrayList<DateTaskItemBean> dataList=new ArrayList<>();

    public ArrayList<DateTaskItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<DateTaskItemBean> dataList) {
        this.dataList = dataList;
    }
}
