/*
 * Holds one fileLink string, which is null until set and never checked for format here.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class PictureBean implements Serializable {

    private String fileLink;

    public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }
}
