/*
 * Works like ImagePicker but always offers the camera and passes crop through, so the result can
 * be an exact-size crop.
 */
package com.jaldavo.stosilkbag.uikit.common.media.picker;

import android.app.Activity;

/**
 * 选一张图片（可拍照），可裁成指定大小；结果以 extra "file_path" 回到 activity 的 onActivityResult。
 */
public class PickImageHelper {

    public static class PickImageOption {
        public int titleResId;
        /**
         * 裁成 cropOutputImageWidth x cropOutputImageHeight；否则按比例缩小到不超过这个大小。
         */
        public boolean crop;
        /**
         * 只支持选一张。
         */
        public boolean multiSelect;
        /**
         * Both must be positive for any cropping or scaling to happen; otherwise the image is
         * saved at its decoded size and crop has no effect.
         */
        public int cropOutputImageWidth;
        public int cropOutputImageHeight;
    }

    public static void pickImage(Activity activity, int requestCode, PickImageOption option) {
        // showCamera is always true on this path.
        PickImageActivity.start(activity, requestCode, option.titleResId, true, option.cropOutputImageWidth,
                option.cropOutputImageHeight, option.crop);
    }
}
