/*
 * Connects the face SDK's liveness check to the screen's lifecycle. onResume takes a liveness
 * module and registers this activity for its results, onPause resets and releases it, and
 * onLivenessCompletion ends the check on an OK status. isCompleted links them, so once it is set
 * the check is not restarted when the screen returns.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.LivenessStrategy;
import com.jaldavo.stosilkbag.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

/**
 * Base of the face-enrolment screen: runs the face SDK's liveness check while the screen is in
 * front. A passed check sets isCompleted before onLivenessCompletion returns to the subclass; any
 * other status shows the SDK's message. Without a licensed SDK the check reports
 * Error_LicenseNotInitialized at once and never passes.
 */
public abstract class FaceLivenessActivity extends RxAppCompatActivity implements ILivenessStrategyCallback {

    /**
     * Set once the liveness check passed; a new check starts with it cleared.
     */
    protected boolean isCompleted;
    /**
     * Non-null only while a check runs; stopLiveness treats null as nothing to reset.
     */
    private LivenessStrategy livenessStrategy;
    private TextView tipsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_liveness);
        tipsView = (TextView) findViewById(R.id.faceTips);
        // Back closes the screen, and onPause then stops any check still running.
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both conditions matter: a passed check must not restart, and a check already running
        // keeps its module instead of taking a second one.
        if (!isCompleted && livenessStrategy == null) {
            livenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule();
            livenessStrategy.setLivenessStrategyConfig(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLiveness();
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        // Each OK status sets isCompleted and releases the module if one is held. Other statuses
        // only update the tip text, and only when faceTips exists.
        if (status == FaceStatusEnum.OK) {
            isCompleted = true;
            stopLiveness();
        } else if (tipsView != null) {
            tipsView.setText(message);
        }
    }

    private void stopLiveness() {
        if (livenessStrategy != null) {
            livenessStrategy.reset();
            livenessStrategy = null;
        }
    }
}
