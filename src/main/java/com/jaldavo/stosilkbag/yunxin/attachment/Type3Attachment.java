/*
 * Custom attachment of type 3 that passes its JSON data through untouched.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Custom message of type 3 (case 3 in AttachmentParser.parse). Its data is kept as received and
 * sent on unchanged.
 */
public class Type3Attachment extends CustomAttachment {
    private JSONObject data;

    /**
     * Nothing is set here, so toData returns null until parseData has stored the received object.
     */
    public Type3Attachment() {
        super(3);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject toData() {
        return data;
    }
}
