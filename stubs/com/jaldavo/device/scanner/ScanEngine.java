// Stand-in for the camera and the barcode/QR decoder behind the scanner screen: there is no camera
// here, so a test or a try feeds decoded codes in with feed(); the screen that is scanning takes
// them in order. Codes fed while nothing scans wait for the next scan. Not any vendor's code.
package com.jaldavo.device.scanner;

import java.util.LinkedList;

public final class ScanEngine {

    /** Receives each decoded code. */
    public interface Callback {
        void onDecoded(String code);
    }

    private static final LinkedList<String> pending = new LinkedList<>();
    private static Callback callback;

    private ScanEngine() {
    }

    /** One code as the decoder would read it from the camera. */
    public static synchronized void feed(String code) {
        pending.add(code);
        drain();
    }

    /** Starts scanning for callback; codes already waiting are delivered at once. */
    public static synchronized void start(Callback c) {
        callback = c;
        drain();
    }

    /** Stops scanning for c; a later start by someone else is left alone. */
    public static synchronized void stop(Callback c) {
        if (callback == c) {
            callback = null;
        }
    }

    /** Drops codes nobody has taken. */
    public static synchronized void clear() {
        pending.clear();
    }

    private static void drain() {
        while (callback != null && !pending.isEmpty()) {
            callback.onDecoded(pending.removeFirst());
        }
    }
}
