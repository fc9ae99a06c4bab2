/*
 * Describes one page of a feedback-list query: an item-name filter plus a page number and a page
 * size.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class FeedBackListReq implements Serializable {

    private String itemName;
    /**
     * Both paging ints default to 0 when never set, and no lower bound is enforced here.
     */
    private int pageNum;
    private int pageSize;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
