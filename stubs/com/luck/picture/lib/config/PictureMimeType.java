// Stand-in for PictureSelector (com.luck.picture.lib, support-library API): what kind of media to pick.
// Not the vendor's code.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
