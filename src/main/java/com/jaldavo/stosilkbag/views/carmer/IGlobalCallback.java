/*
 * Generic single-method callback that receives one argument of type T, which may be null.
 */
package com.jaldavo.stosilkbag.views.carmer;

import android.support.annotation.Nullable;

/**
 * <p/>
 * 全局回调
 */

public interface IGlobalCallback<T> {
    void executeCallback(@Nullable T args);
}
