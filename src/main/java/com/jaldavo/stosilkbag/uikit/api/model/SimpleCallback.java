/*
 * Single-method generic callback for asynchronous results, usable as a lambda.
 */
package com.jaldavo.stosilkbag.uikit.api.model;

/**
 * 异步请求的结果：success 为 false 时 result 为 null，code 为失败码。
 */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
