/*
 * Marks an activity method to run once every permission in a request is held; value is the request
 * code it answers to, and RUNTIME retention lets reflection see it.
 */
package com.jaldavo.stosilkbag.uikit.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求的权限全部得到时由 PermissionHelper 调用的方法（无参数或一个 int 参数 requestCode）。
 * 调用方（MainActivity、UpLoadDialog）用它标记得到权限后继续往下做的方法。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionGranted {
    int value();
}
