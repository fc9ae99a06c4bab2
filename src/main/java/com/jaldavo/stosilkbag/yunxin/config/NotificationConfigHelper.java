/*
 * Turns the saved notification switches into IM settings, reading SharedPreferences through
 * NimGlobals' context on every call, so a changed switch takes effect the next time these are
 * read.
 */
package com.jaldavo.stosilkbag.yunxin.config;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.yunxin.NimGlobals;

/**
 * IM notice settings, read from the switches saved by the notification settings screen.
 */
public class NotificationConfigHelper {

    /**
     * The "accept new messages" switch, on by default.
     */
    public static boolean isNotificationEnabled() {
        // The key must match the one the settings screen writes; a key never saved reads as true.
        return SharedPreferencesUtils.getBoolean(NimGlobals.getContext(), "switchAcceptMessage", true);
    }

    /**
     * A new config each call, from the ring and vibrate switches (both on by default).
     */
    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // Only ring and vibrate are set; other fields keep the values of a new config.
        config.ring = SharedPreferencesUtils.getBoolean(NimGlobals.getContext(), "switchVoice", true);
        config.vibrate = SharedPreferencesUtils.getBoolean(NimGlobals.getContext(), "switchVibrate", true);
        return config;
    }
}
