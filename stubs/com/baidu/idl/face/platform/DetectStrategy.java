// Stand-in for the Baidu face platform SDK (com.baidu.idl.face.platform): face detection over the
// frames pushed to FaceFrames. It runs only when the SDK was initialised under a licence. Not the
// vendor's code.
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;

import java.util.HashMap;

public class DetectStrategy implements FaceFrames.Consumer {
    private IDetectStrategyCallback callback;

    /** Starts detection; without an initialised SDK it reports the licence status at once. */
    public void setDetectStrategyConfig(IDetectStrategyCallback callback) {
        this.callback = callback;
        FaceSDKManager sdk = FaceSDKManager.getInstance();
        if (!sdk.isInitialized()) {
            callback.onDetectCompletion(FaceStatusEnum.Error_LicenseNotInitialized, sdk.getLicenseMessage(), new HashMap<String, String>());
        } else {
            FaceFrames.attach(this);
        }
    }

    public void reset() {
        FaceFrames.detach(this);
    }

    @Override
    public void onFrame(Bitmap frame, String faceId) {
        if (faceId == null) {
            callback.onDetectCompletion(FaceStatusEnum.Detect_NoFace, "no face in the frame", new HashMap<String, String>());
            return;
        }
        FaceFrames.detach(this);
        callback.onDetectCompletion(FaceStatusEnum.OK, "face detected", FaceFrames.faceImage(frame, faceId));
    }
}
