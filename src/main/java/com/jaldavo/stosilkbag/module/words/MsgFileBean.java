/*
 * Serializable holder for one file path string, read and written through plain accessors; it
 * starts null.
 */
package com.jaldavo.stosilkbag.module.words;

import java.io.Serializable;

public class MsgFileBean implements Serializable {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
