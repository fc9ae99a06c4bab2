/*
 * Base for custom message attachments. Subclasses supply parseData and toData, and toJson wraps
 * toData's result in the {type, data} envelope via AttachmentParser.packAttachment.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class BaseCustomAttachment implements MsgAttachment {
    protected int type;

    BaseCustomAttachment(int type) {
        this.type = type;
    }

    /**
     * A null data object skips parseData and leaves subclass fields at their defaults.
     */
    public void load(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    protected abstract void parseData(JSONObject data);

    /**
     * The send flag does not change the output.
     */
    public String toJson(boolean send) {
        return AttachmentParser.packAttachment(this.type, toData());
    }

    protected abstract JSONObject toData();

    public int getType() {
        return this.type;
    }
}
