/*
 * Marks a method for the plain-denial outcome; it is matched by value against the request code and
 * kept at runtime for reflection.
 */
package com.jaldavo.stosilkbag.uikit.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 有权限被拒绝、但下次还可以再请求时由 PermissionHelper 调用的方法（无参数或一个 int 参数 requestCode）。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionRationale {
    int value();
}
