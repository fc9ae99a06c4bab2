/*
 * A process-wide registry, created eagerly, that maps an event key to one CropCallback. Keys match
 * by equals, so a second register with an equal key replaces the first. register returns the
 * manager so calls can chain.
 */
package com.jaldavo.stosilkbag.views.callback;

import java.util.HashMap;

/**
 * 全局回调管理：按事件类型保存一个回调，后注册的替换先注册的
 */
public class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();
    private final HashMap<Object, CropCallback> callbacks = new HashMap<>();

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public CallbackManager register(Object type, CropCallback callback) {
        callbacks.put(type, callback);
        return this;
    }

    /**
     * Null when nothing is registered for the type.
     */
    public CropCallback get(Object type) {
        return callbacks.get(type);
    }
}
