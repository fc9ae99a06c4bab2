/*
 * Builds the options the IM SDK starts with and works out its storage folder. buildSDKOptions
 * takes the storage path from getStorageRootDir, which AVChatLogSetup also uses as the parent of
 * its log folder. The status-bar notice settings come from NotificationConfigHelper.
 */
package com.jaldavo.stosilkbag.yunxin;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.jaldavo.stosilkbag.yunxin.config.NotificationConfigHelper;

import java.io.File;

/**
 * Options the IM SDK is started with.
 */
public class NimSdkConfig {

    /**
     * The IM app key. A placeholder: no real key is kept in the code.
     */
    public static final String APP_KEY = "YOUR_NIM_APP_KEY";

    /**
     * Storage under the app's own files folder, and the status-bar notice settings the user chose.
     */
    public static SDKOptions buildSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getStorageRootDir(context);
        options.statusBarNotificationConfig = NotificationConfigHelper.getStatusBarNotificationConfig();
        return options;
    }

    /**
     * A "nim" folder in the app's external files folder, or in its internal one when there is no
     * external storage.
     */
    public static String getStorageRootDir(Context context) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, for example when it
        // is unmounted. The app's internal files folder is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, "nim").getPath();
    }
}
