// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.msg.attachment;

import com.google.gson.Gson;
import com.netease.nimlib.local.LocalIm;

import java.io.File;
import java.io.Serializable;

/** A file sent as a message. The local IM "uploads" it in place, so its url is the file's own file:// URL. */
public class FileAttachment implements MsgAttachment, Serializable {
    private String path;
    private long size;
    private String displayName;
    private String url;

    /** The local file, or null when it is not (or no longer) on this device. */
    public String getPath() {
        return path != null && new File(path).exists() ? path : null;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Where a download of the file goes: the IM storage's "file" folder, under the display name. */
    public String getPathForSave() {
        return LocalIm.storageDir() + "/file/" + displayName;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
