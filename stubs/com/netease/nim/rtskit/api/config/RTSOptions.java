// Stand-in for the NetEase RTS kit (com.netease.nim.rtskit): keeps its options; no whiteboard sessions. Not the vendor's code.
package com.netease.nim.rtskit.api.config;

import android.content.Context;

public abstract class RTSOptions {
    public abstract void logout(Context context);
}
