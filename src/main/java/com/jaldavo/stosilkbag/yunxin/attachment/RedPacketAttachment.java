/*
 * Custom attachment of type 11 holding a packet id and a greeting as JSON.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * A red packet: its id and greeting. AttachmentParser does not know type 11, so a received one is
 * read back as a DefaultAttachment.
 */
public class RedPacketAttachment extends CustomAttachment {
    private String packetId;
    private String greeting;

    public RedPacketAttachment(String packetId, String greeting) {
        super(11);
        this.packetId = packetId;
        this.greeting = greeting;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The id is stored under "id", not "packetId", and this key must match the one toData
        // writes so a sent packet reads back the same.
        packetId = data.getString("id");
        greeting = data.getString("greeting");
    }

    @Override
    protected JSONObject toData() {
        JSONObject data = new JSONObject();
        data.put("id", packetId);
        data.put("greeting", greeting);
        return data;
    }
}
