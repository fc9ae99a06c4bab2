/*
 * Lets outside code get a host's Subject and observe its lifecycle events.
 */
package com.jaldavo.stosilkbag.utils.lifecycle;

import android.support.annotation.NonNull;

import io.reactivex.subjects.Subject;

/**
 * 给外部使用者提供{@link Subject}以监听宿主的生命周期
 */

public interface Lifecycleable<E> {
    @NonNull
    Subject<E> provideLifecycleSubject();
}
