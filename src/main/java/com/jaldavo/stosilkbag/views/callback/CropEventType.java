package com.jaldavo.stosilkbag.views.callback;

/**
 * 回调事件类型
 */
public enum CropEventType {
    /**
     * The callback that receives the cropped image.
     */
    ON_CROP
}
