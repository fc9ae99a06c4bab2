/*
 * Makes sure the call log folder exists under the IM storage root and logs its location. If the
 * folder cannot be created, it warns and stops.
 */
package com.jaldavo.stosilkbag.yunxin;

import android.util.Log;

import java.io.File;

/**
 * Log folder of the audio/video call module, under the IM storage root.
 */
public class AVChatLogSetup {

    private static final String TAG = "AVChat";

    public static void setUpLogger() {
        File dir = new File(NimSdkConfig.getStorageRootDir(NimGlobals.getContext()), "log/avchat");
        // mkdirs returns false for a folder that already exists, so it is tried only when none is
        // there.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create log folder " + dir);
            return;
        }
        Log.i(TAG, "call log folder " + dir);
    }
}
