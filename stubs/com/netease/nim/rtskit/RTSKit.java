// Stand-in for the NetEase RTS kit (com.netease.nim.rtskit): keeps its options; no whiteboard sessions. Not the vendor's code.
package com.netease.nim.rtskit;

import com.netease.nim.rtskit.api.config.RTSOptions;

public class RTSKit {
    private static RTSOptions options;

    public static void init(RTSOptions options) {
        RTSKit.options = options;
    }
}
