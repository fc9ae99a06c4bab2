/*
 * Abstract attachment that AttachmentParser casts parsed attachments to before calling load.
 * Subclasses implement parseData and toData, and toJson packs toData's result under the stored
 * type number.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {
    protected int type;

    /**
     * type is fixed at construction and is what packAttachment writes as the envelope's type key.
     */
    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * parseData is skipped for null data, so subclasses receive a non-null object.
     */
    public void load(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    protected abstract void parseData(JSONObject data);

    public String toJson(boolean send) {
        return AttachmentParser.packAttachment(this.type, toData());
    }

    protected abstract JSONObject toData();

    public int getType() {
        return this.type;
    }
}
