/*
 * Serializable holder for one news item, its content text and theme, both plain strings that are
 * set and read through getters and setters with no checks.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class NewsResp implements Serializable {

    private String newsContent;
    private String theme;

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
