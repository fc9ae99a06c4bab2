/*
 * Holds one feedback text and its selected flag. The constructor sets both, and plain getters and
 * setters read or change them.
 */
package com.jaldavo.stosilkbag.retrofit;

public class NewFeedBackBean {

    private String feed;
    /**
     * The constructor sets the starting value, and setSelect overwrites it with no other effect.
     */
    private boolean select;

    public NewFeedBackBean(String feed, boolean select) {
        this.feed = feed;
        this.select = select;
    }


    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
