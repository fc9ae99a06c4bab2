/*
 * Generic page holder with a page number and a page count, both ints that read 0 when never set,
 * plus a list of T items that stays null until setList is called.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;
import java.util.List;

public class BasePageBean<T> implements Serializable {

    private int pageNum;
    private int pages;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
