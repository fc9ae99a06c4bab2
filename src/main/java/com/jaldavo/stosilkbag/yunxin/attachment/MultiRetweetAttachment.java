/*
 * Custom attachment of type 12 holding a forwarded bundle's source chat name and location, written
 * to and read from JSON under the same two keys.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Several messages forwarded as one: the name of the chat they came from and where the bundle is
 * kept. AttachmentParser does not know type 12, so a received one is read back as a
 * DefaultAttachment.
 */
public class MultiRetweetAttachment extends CustomAttachment {
    private String sessionName;
    private String url;

    public MultiRetweetAttachment(String sessionName, String url) {
        // 12 is the type number passed to the base class, distinct from the numbers the other
        // custom attachments in this package use.
        super(12);
        this.sessionName = sessionName;
        this.url = url;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Reads the keys toData writes, so renaming a key on either side breaks the round trip; a
        // missing key gives null.
        sessionName = data.getString("sessionName");
        url = data.getString("url");
    }

    @Override
    protected JSONObject toData() {
        JSONObject data = new JSONObject();
        data.put("sessionName", sessionName);
        data.put("url", url);
        return data;
    }

    /**
     * The conversation-list line, the same in whichever chat it was forwarded to, e.g.
     * "[张三的聊天记录]".
     */
    public String getDigest(SessionTypeEnum sessionType, String sessionId) {
        // Neither argument is read; a null or empty name gives "[聊天记录]".
        return TextUtils.isEmpty(sessionName) ? "[聊天记录]" : "[" + sessionName + "的聊天记录]";
    }
}
