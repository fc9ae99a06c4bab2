// Stand-in for the Baidu face platform SDK (com.baidu.idl.face.platform): the camera frames the SDK
// reads. A test or a try pushes frames here; the running detect or liveness strategy consumes
// them. Not the vendor's code.
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedList;

public final class FaceFrames {
    interface Consumer {
        void onFrame(Bitmap frame, String faceId);
    }

    private static final LinkedList<Object[]> pending = new LinkedList<>();
    private static Consumer consumer;

    /** Feeds one frame. faceId names the face the frame shows, or is null for a frame with no face. */
    public static synchronized void push(Bitmap frame, String faceId) {
        pending.add(new Object[] {frame, faceId});
        drain();
    }

    /** Drops frames nobody has read. */
    public static synchronized void clear() {
        pending.clear();
    }

    static synchronized void attach(Consumer c) {
        consumer = c;
        drain();
    }

    static synchronized void detach(Consumer c) {
        if (consumer == c) {
            consumer = null;
        }
    }

    private static void drain() {
        while (consumer != null && !pending.isEmpty()) {
            Object[] frame = pending.removeFirst();
            consumer.onFrame((Bitmap) frame[0], (String) frame[1]);
        }
    }

    /** The frame as a base64 JPEG of the configured crop size, keyed by face id. */
    static HashMap<String, String> faceImage(Bitmap frame, String faceId) {
        int size = FaceSDKManager.getInstance().getFaceConfig().getCropFaceValue();
        Bitmap face = size > 0 ? Bitmap.createScaledBitmap(frame, size, size, true) : frame;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 80, out);
        HashMap<String, String> map = new HashMap<>();
        map.put(faceId, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        return map;
    }
}
