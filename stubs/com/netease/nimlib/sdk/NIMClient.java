// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** Entry point: starts the local IM and hands out its services. */
public class NIMClient {

    /** A non-null LoginInfo with account and token logs that account in at once, as a stored login does. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalIm.init(context, info, options);
    }

    /** Any service interface of the IM (AuthService, MsgService, TeamService, ...). */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(LocalIm.get());
    }

    public static StatusCode getStatus() {
        return LocalIm.get().status();
    }

    /** Whether incoming messages are announced in the status bar. */
    public static void toggleNotification(boolean on) {
        LocalIm.notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        LocalIm.options.statusBarNotificationConfig = config;
    }

    public static String getSdkStorageDirPath() {
        return LocalIm.storageDir();
    }
}
