// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class NIMUtil {
    /** True in the app's own process (named as the package); true as well when the name can't be read. */
    public static boolean isMainProcess(Context context) {
        // Below Android 9 (API 28) no process name is read, so this stub treats every process as
        // the main one; the SDK itself tells processes apart on older versions too.
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }
}
