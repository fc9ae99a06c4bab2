/*
 * Process-wide in-memory cache of CustomNotification objects, created lazily through a holder
 * class and kept with the newest first.
 */
package com.jaldavo.stosilkbag.notification;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.LinkedList;
import java.util.List;

public class NotificationCache {
    /**
     * 单例pattern
     */

    public static class InstanceHolder {
        public final static NotificationCache INSTANCE = new NotificationCache();
    }

    public static NotificationCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 缓存的自定义通知列表
     */
    private List<CustomNotification> notifications = new LinkedList<CustomNotification>();

    /**
     * 缓存一条自定义通知，新通知放在列表最前
     */
    public void addNotification(CustomNotification notification) {
        // Nulls and items that are already present (by equals) are ignored; contains scans the
        // whole list, so each add takes time linear in its size.
        if (notification != null && !notifications.contains(notification)) {
            notifications.add(0, notification);
        }
    }

    /**
     * 获取所有的自定义通知
     */
    public List<CustomNotification> getNotifications(){
        // Returns the backing list itself, so callers see later additions, and any change they
        // make alters the cache.
        return notifications;
    }
}
