/*
 * Custom attachment of type 2 that passes its JSON data through without reading any field of it.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Custom message of type 2 (case 2 in AttachmentParser.parse). Its data is kept as received and
 * sent on unchanged.
 */
public class Type2Attachment extends CustomAttachment {
    private JSONObject data;

    /**
     * AttachmentParser returns this right after construction, so the data is loaded here.
     */
    public Type2Attachment(JSONObject data) {
        super(2);
        load(data);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The object itself is stored, so toData hands back that same instance, and any change
        // made to it shows in what is sent.
        this.data = data;
    }

    @Override
    protected JSONObject toData() {
        return data;
    }
}
