/*
 * Represents one page of messages: a list of ListBean items (create time, image URL, content and
 * theme) together with the page number, the page count and the total.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;
import java.util.List;

public class MessageBeanResp implements Serializable {

    private List<ListBean> list;
    /**
     * pageNum and pages support a "more to load" test such as pageNum < pages; with pageNum 2 and
     * pages 3, one page is left.
     */
    private int pageNum;
    private int pages;
    /**
     * total is an Integer while pageNum and pages are ints. When absent, total stays null and
     * unboxing it into an int would throw NullPointerException, whereas the ints fall back to 0.
     */
    private Integer total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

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

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public static class ListBean implements Serializable {
        private String createTime;
        private String imgUrl;
        private String newsContent;
        private String theme;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public void setNewsContent(String newsContent) {
            this.newsContent = newsContent;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }
    }
}
