/*
 * Connects the face SDK's detection to the screen's lifecycle. onResume takes a detect module and
 * registers this activity as its callback, onPause resets and drops it, and onDetectCompletion
 * turns the first OK status into a single onImageCaptured call. isCompleted is the state the three
 * share: it stops both repeated hand-offs and restarts after a success.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.idl.face.platform.DetectStrategy;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.IDetectStrategyCallback;
import com.jaldavo.stosilkbag.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

/**
 * Base of the face-login screen: runs the face SDK's detection while the screen is in front. A
 * detected face sets isCompleted and hands its image to onImageCaptured; any other status shows
 * the SDK's message. Without a licensed SDK the detection reports Error_LicenseNotInitialized at
 * once and no image is ever taken.
 */
public abstract class FaceDetectActivity extends RxAppCompatActivity implements IDetectStrategyCallback {

    /**
     * Set once a face image was captured; a new detection starts with it cleared.
     */
    protected boolean isCompleted;
    /**
     * Non-null only while detection runs; null means there is no session to reset.
     */
    private DetectStrategy detectStrategy;
    private TextView tipsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect);
        // findViewById gives null if the layout lacks faceTips, which is why onDetectCompletion
        // checks tipsView before writing to it.
        tipsView = (TextView) findViewById(R.id.faceTips);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a capture isCompleted stays set, so returning to the screen does not start a new
        // detection. A non-null strategy means one is already running and is kept.
        if (!isCompleted && detectStrategy == null) {
            detectStrategy = FaceSDKManager.getInstance().getDetectStrategyModule();
            detectStrategy.setDetectStrategyConfig(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopDetect();
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        // Drops statuses that arrive after the first success, such as a callback that comes before
        // reset takes effect.
        if (isCompleted) {
            return;
        }
        if (status == FaceStatusEnum.OK) {
            isCompleted = true;
            // Stopping before the hand-off means the subclass receives the image with detection
            // already ended and the module released.
            stopDetect();
            onImageCaptured(base64ImageCropMap);
        } else if (tipsView != null) {
            tipsView.setText(message);
        }
    }

    /**
     * The captured face, base64 JPEG by face id.
     */
    protected abstract void onImageCaptured(HashMap<String, String> base64ImageCallbackMap);

    private void stopDetect() {
        if (detectStrategy != null) {
            detectStrategy.reset();
            detectStrategy = null;
        }
    }
}
