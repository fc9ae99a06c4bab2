// Stand-in for the Baidu face platform SDK (com.baidu.idl.face.platform): the liveness check over
// the frames pushed to FaceFrames. Each frame showing a face counts as one configured action done.
// It runs only when the SDK was initialised under a licence. Not the vendor's code.
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;

import java.util.HashMap;

public class LivenessStrategy implements FaceFrames.Consumer {
    private ILivenessStrategyCallback callback;
    private int actionsLeft;

    /** Starts the check; without an initialised SDK it reports the licence status at once. */
    public void setLivenessStrategyConfig(ILivenessStrategyCallback callback) {
        this.callback = callback;
        FaceSDKManager sdk = FaceSDKManager.getInstance();
        if (!sdk.isInitialized()) {
            callback.onLivenessCompletion(FaceStatusEnum.Error_LicenseNotInitialized, sdk.getLicenseMessage(), new HashMap<String, String>());
        } else {
            actionsLeft = Math.max(1, sdk.getFaceConfig().getLivenessTypeList().size());
            FaceFrames.attach(this);
        }
    }

    public void reset() {
        FaceFrames.detach(this);
    }

    @Override
    public void onFrame(Bitmap frame, String faceId) {
        if (faceId == null) {
            callback.onLivenessCompletion(FaceStatusEnum.Detect_NoFace, "no face in the frame", new HashMap<String, String>());
        } else if (--actionsLeft == 0) {
            FaceFrames.detach(this);
            callback.onLivenessCompletion(FaceStatusEnum.OK, "liveness passed", FaceFrames.faceImage(frame, faceId));
        }
    }
}
