package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.a.e;

/**
 * Catch-all for unknown types. It keeps the received data only as text.
 */
public class DefaultAttachment extends CustomAttachment {
    private String text;

    public DefaultAttachment() {
        super(0);
    }

    protected void parseData(e data) {
        this.text = data.a();
    }

    /**
     * If converting the text back throws, this returns null and the packed form has no data entry.
     */
    protected e toData() {
        e data = null;
        try {
            data = e.b(text);
        } catch (Exception e) {
        }
        return data;
    }

    public String getText() {
        return this.text;
    }
}
