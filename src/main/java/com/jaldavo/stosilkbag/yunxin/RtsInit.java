/*
 * A flag that is read and set under the class lock makes only the first init call log anything;
 * every later call returns at once.
 */
package com.jaldavo.stosilkbag.yunxin;

import android.util.Log;

/**
 * Runs after RTSKit.init. The whiteboard kit takes no user or team providers, so there is
 * nothing more to hand it; the start is only logged, once.
 */
public class RtsInit {

    private static boolean initialized;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        Log.i("RTS", "whiteboard kit ready");
    }
}
