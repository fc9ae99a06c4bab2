// Stand-in for PictureSelector (com.luck.picture.lib, support-library API): one picked file. Not the vendor's code.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        // Any non-null path marks the file compressed; the library sets that apart, through
        // setCompressed.
        compressed = compressPath != null;
    }

    public boolean isCompressed() {
        return compressed;
    }

    /** Cropping is not offered, so there is no cropped file. */
    public String getCutPath() {
        return null;
    }
}
