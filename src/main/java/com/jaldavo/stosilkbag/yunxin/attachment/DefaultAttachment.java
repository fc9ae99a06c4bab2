/*
 * Fallback attachment for unrecognised type numbers; it keeps the raw data object as a JSON string
 * so it can be shown and re-serialised.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;

public class DefaultAttachment extends CustomAttachment {
    private String text;

    public DefaultAttachment() {
        // Built with type 0, so re-serialising writes type 0, not the type that was received.
        super(0);
    }

    protected void parseData(JSONObject data) {
        this.text = data.toJSONString();
    }

    protected JSONObject toData() {
        JSONObject data = null;
        try {
            // If parsing throws, toData returns null and packAttachment then omits the data key.
            data = JSONObject.parseObject(text);
        } catch (Exception e) {
        }
        return data;
    }

    public String getText() {
        return this.text;
    }
}
