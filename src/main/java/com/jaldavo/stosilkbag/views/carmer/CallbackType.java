/*
 * Names the two kinds of callback, crop and photo, as enum constants.
 */
package com.jaldavo.stosilkbag.views.carmer;

/**
 * <p/>
 * 回调类型
 */

public enum CallbackType {
    ON_CROP,
    ON_PHOTO
}
