/*
 * Receives the crop result once cropping finishes; the result may be null.
 */
package com.jaldavo.stosilkbag.views.callback;

import android.support.annotation.Nullable;

/**
 * 剪裁完成的回调
 */
public interface CropCallback<T> {
    void onCropped(@Nullable T data);
}
