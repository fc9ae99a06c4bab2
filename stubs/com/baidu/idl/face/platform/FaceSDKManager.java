// Stand-in for the Baidu face platform SDK (com.baidu.idl.face.platform.FaceSDKManager): the SDK
// entry and its licence check. No licence can be verified here, so the check always refuses and
// the SDK stays uninitialised; no key is accepted. Not the vendor's code.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();
    private boolean initialized;
    private String licenseMessage = "face SDK not initialised";

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Looks for the licence file in the app's assets; it is refused whether missing or present. */
    public void initialize(Context context, String licenseId, String licenseFileName) {
        initialized = false;
        try (InputStream in = context.getAssets().open(licenseFileName)) {
            licenseMessage = "face licence " + licenseFileName + " (" + licenseId + ") invalid: it cannot be verified";
        } catch (Exception e) {
            licenseMessage = "face licence " + licenseFileName + " (" + licenseId + ") not found in assets";
        }
        Log.e("FaceSDK", licenseMessage + "; face SDK not initialised");
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getLicenseMessage() {
        return licenseMessage;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public DetectStrategy getDetectStrategyModule() {
        return new DetectStrategy();
    }

    public LivenessStrategy getLivenessStrategyModule() {
        return new LivenessStrategy();
    }
}
