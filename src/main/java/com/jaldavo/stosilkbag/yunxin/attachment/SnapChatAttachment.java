/*
 * Custom attachment of type 8 whose only data is the picture's url, stored under the JSON key
 * "url".
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * A picture that is shown once and then burnt. AttachmentParser does not know type 8, so a
 * received one is read back as a DefaultAttachment.
 */
public class SnapChatAttachment extends CustomAttachment {
    private String url;

    public SnapChatAttachment(String url) {
        super(8);
        this.url = url;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Must read the key that toData writes; a missing key leaves url null.
        url = data.getString("url");
    }

    @Override
    protected JSONObject toData() {
        JSONObject data = new JSONObject();
        data.put("url", url);
        return data;
    }
}
