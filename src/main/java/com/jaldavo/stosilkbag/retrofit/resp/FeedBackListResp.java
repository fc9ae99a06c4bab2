/*
 * Represents a page of feedback entries as a list plus a pages count. Each FeedbackList entry
 * holds its time, texts, image URLs and disposal state as strings, plus a showDetails boolean
 * that, like AppVersionItemBean.select, is not tied to any other field.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;
import java.util.List;

public class FeedBackListResp implements Serializable {

    private List<FeedbackList> list;
    /**
     * pages is a count only. No current page number is stored here, so the caller has to track
     * which page it asked for through FeedBackListReq.pageNum.
     */
    private int pages;

    public List<FeedbackList> getList() {
        return list;
    }

    public void setList(List<FeedbackList> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public static class FeedbackList implements Serializable {
        private String createTime;
        private String feedbackContent;
        private String feedbackType;
        /**
         * imgUrls is a single String, not a list, so any splitting into separate URLs is left to
         * the reader.
         */
        private String imgUrls;
        /**
         * isDispose is a String rather than a boolean, so its values are compared as text, and a
         * missing value stays null.
         */
        private String isDispose;
        private String replyContent;
        /**
         * showDetails starts false for every entry and changes only through setShowDetails.
         */
        private boolean showDetails;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFeedbackContent() {
            return feedbackContent;
        }

        public void setFeedbackContent(String feedbackContent) {
            this.feedbackContent = feedbackContent;
        }

        public String getFeedbackType() {
            return feedbackType;
        }

        public void setFeedbackType(String feedbackType) {
            this.feedbackType = feedbackType;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public void setImgUrls(String imgUrls) {
            this.imgUrls = imgUrls;
        }

        public String getIsDispose() {
            return isDispose;
        }

        public void setIsDispose(String isDispose) {
            this.isDispose = isDispose;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public boolean isShowDetails() {
            return showDetails;
        }

        public void setShowDetails(boolean showDetails) {
            this.showDetails = showDetails;
        }
    }
}
