/*
 * Turns a JSON string shaped as {type, data} into a message attachment object, and builds that
 * same envelope on the way back out. parse reads the integer type, picks an attachment class, and
 * feeds it either the data object or, for type 7, the whole object. packAttachment is what the
 * attachment classes' toJson calls to produce the envelope.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class AttachmentParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    public MsgAttachment parse(String json) {
        Object attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger returns an Integer, so a missing type unboxes null and throws; the catch
            // then leads to a null result.
            int type = object.getInteger("type");
            JSONObject data = object.getJSONObject("data");
            switch (type) {
                case 1:
                    attachment = new RockPaperScissorsAttachment();
                    break;
                case 2:
                    // Type 2 receives its data through the constructor and returns at once,
                    // skipping the load step below.
                    attachment = new Type2Attachment(data);
                    return (MsgAttachment) attachment;
                case 3:
                    attachment = new Type3Attachment();
                    break;
                case 4:
                    attachment = new Type4Attachment();
                    break;
                case 5:
                    attachment = new Type5Attachment();
                    break;
                case 6:
                    attachment = new Type6Attachment();
                    break;
                case 7:
                    attachment = new WorkReportAttachment();
                    break;
                default:
                    attachment = new DefaultAttachment();
                    break;
            }
            // Type 7 gets the whole envelope because WorkReportAttachment reads the nested report
            // object and the top-level type key from it. The other types get only the data object.
            if (7 == type) {
                ((CustomAttachment) attachment).load(object);
            } else if (attachment != null) {
                ((CustomAttachment) attachment).load(data);
            }
        } catch (
                Exception e) {
        }
        // After an exception this returns whatever was assigned before the failure, which may be
        // null or an attachment whose load never ran.
        return (MsgAttachment) attachment;
    }

    /**
     * When data is null the data key is omitted, e.g. packAttachment(1, null) yields {"type":1}.
     */
    public static String packAttachment(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("type", Integer.valueOf(type));
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }
}
