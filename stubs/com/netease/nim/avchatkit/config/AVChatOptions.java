// Stand-in for the NetEase AVChat kit (com.netease.nim.avchatkit): keeps what it is given and records started calls; no media. Not the vendor's code.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

/** What the app tells the call kit: where a call notice leads, its icon, and how to log out. */
public abstract class AVChatOptions {
    public Class<? extends Activity> entranceActivity;
    public int notificationIconRes;

    public abstract void logout(Context context);
}
