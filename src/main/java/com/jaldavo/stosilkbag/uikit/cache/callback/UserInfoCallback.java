package com.jaldavo.stosilkbag.uikit.cache.callback;

import com.jaldavo.stosilkbag.uikit.api.model.SimpleCallback;

/**
 * 取用户资料的结果。
 */
public interface UserInfoCallback<T> extends SimpleCallback<T> {
}
