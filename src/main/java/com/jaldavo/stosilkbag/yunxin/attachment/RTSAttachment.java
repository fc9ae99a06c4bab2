/*
 * Custom attachment of type 10 carrying one text field, stored under the JSON key "content" in
 * both directions.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Record of a whiteboard session, e.g. "白板已结束". AttachmentParser does not know type 10, so a
 * received one is read back as a DefaultAttachment.
 */
public class RTSAttachment extends CustomAttachment {
    private String content;

    public RTSAttachment(String content) {
        super(10);
        this.content = content;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Must read the key toData writes; a message without that key leaves content null.
        content = data.getString("content");
    }

    @Override
    protected JSONObject toData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data;
    }
}
