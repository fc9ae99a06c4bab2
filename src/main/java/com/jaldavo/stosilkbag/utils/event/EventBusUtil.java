/*
 * Wraps registering and unregistering subscribers on the default EventBus.
 */
package com.jaldavo.stosilkbag.utils.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册与注销
 */
public class EventBusUtil {

    /**
     * 注册订阅者，已注册时不重复注册
     */
    public static void register(Object subscriber) {
        // The check is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
