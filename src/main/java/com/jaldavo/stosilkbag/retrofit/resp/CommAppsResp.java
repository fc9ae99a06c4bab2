/*
 * Wraps a single content string as a serializable response and leaves any parsing of it to the
 * caller.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class CommAppsResp implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
