/*
 * Serializable response whose own content field is a single string, plus a nested ContentBean type
 * that holds content, title and url as separate strings.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class ShareDataResp implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * ContentBean is not a field of the outer class; its three strings are filled and read on
     * their own, and any of them may be null.
     */
    public static class ContentBean implements Serializable {
        private String content;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
