/*
 * Maps PickerOptions onto PickImageActivity.start, always with crop false, so the image is only
 * scaled down to fit width x height.
 */
package com.jaldavo.stosilkbag.uikit.common.media.picker;

import android.app.Activity;

/**
 * 选一张图片，结果以 extra "file_path" 回到 activity 的 onActivityResult（见 PickImageActivity）。
 */
public class ImagePicker {

    public static class PickerOptions {
        /**
         * String resource for the chooser title; 0 leaves the chooser untitled.
         */
        public int titleResId;
        /**
         * 选图时也可拍照。
         */
        public boolean showCamera;
        /**
         * 只支持选一张。
         */
        public boolean multiSelect;
        /**
         * 图片按比例缩小到不超过 width x height。
         */
        public int width;
        /**
         * If width or height is not positive, the image is saved at its decoded size.
         */
        public int height;
    }

    public static void open(Activity activity, int requestCode, PickerOptions options) {
        PickImageActivity.start(activity, requestCode, options.titleResId, options.showCamera, options.width, options.height, false);
    }
}
