/*
 * Custom attachment of type 9 naming a sticker by catalog and chartlet, kept under JSON keys of
 * the same names.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * A sticker: its catalog and its name within it. AttachmentParser does not know type 9, so a
 * received one is read back as a DefaultAttachment.
 */
public class StickerAttachment extends CustomAttachment {
    private String catalog;
    private String chartlet;

    public StickerAttachment(String catalog, String chartlet) {
        super(9);
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Both keys are read back exactly as toData writes them; a missing key leaves that field
        // null.
        catalog = data.getString("catalog");
        chartlet = data.getString("chartlet");
    }

    @Override
    protected JSONObject toData() {
        JSONObject data = new JSONObject();
        data.put("catalog", catalog);
        data.put("chartlet", chartlet);
        return data;
    }
}
