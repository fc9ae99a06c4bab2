/*
 * Custom attachment of type 4 that passes its JSON data through untouched.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Custom message of type 4 (case 4 in AttachmentParser.parse). Its data is kept as received and
 * sent on unchanged.
 */
public class Type4Attachment extends CustomAttachment {
    private JSONObject data;

    /**
     * Nothing is set here, so toData returns null until parseData has stored the received object.
     */
    public Type4Attachment() {
        super(4);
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
