/*
 * Integer request codes for the photo, crop and call-permission requests; all five values differ,
 * so each result maps back to one request.
 */
package com.jaldavo.stosilkbag.views.carmer;

/**
 *
 * 请求码
 */

public class RequestCodes {
    public static final int TAKE_PHOTO = 4;
    public static final int PICK_PHOTO = 5;
    public static final int CROP_PHOTO=69;
    public static final int CROP_ERROR=96;
    public static final int CALLPHONE_PERMISSION = 6;
}
