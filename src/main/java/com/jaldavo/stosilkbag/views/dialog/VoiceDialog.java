/*
 * Runs a push-to-talk voice input screen built on StoRecogActivity. Pressing the action area
 * starts recognition and the microphone animation, moving shows a cancel hint, and releasing stops
 * the recognizer. Recognition events arrive in handleRecogMessage, which drives the animation. On
 * a result it posts the text as a sticky VoiceMessages event and closes the screen. The window
 * fills the width and sits at the bottom center.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.StoRecogActivity;
import com.jaldavo.stosilkbag.module.eventbus.VoiceMessages;
import com.jaldavo.stosilkbag.views.MicrAnimationView;

import org.greenrobot.eventbus.EventBus;

public class VoiceDialog extends StoRecogActivity implements View.OnTouchListener {
    public static final String YES_BTN_NAME_KEY = "YES_BTN_NAME";
    public static final String MSG_KEY = "MSG";
    public static final String TITLE_KEY = "TITLE";
    public static final int REQUEST_CODE_A = 54;
    public static final int REQUEST_CODE_B = 55;
    private LinearLayout actionLayout;
    private TextView tipText;
    private LinearLayout tipLayout;
    private MicrAnimationView micrView;
    private Animation showAnimation, hideAnimation;
    private String partialText = "";
    private String finalText = "";
    boolean isRecording=false;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_voice;
    }

    @Override
    public void initViews() {
        // Full width with wrapped height keeps the panel a strip, and outside taps close it.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        // Here releaseRecognizer finds the views, attaches the touch listener and builds the fade
        // animations. It must run before any touch or recognition message uses those fields.
        releaseRecognizer();
    }

    private void releaseRecognizer() {
        actionLayout = (LinearLayout) findViewById(R.id.mirc_action);
        tipText = (TextView) findViewById(R.id.micrTip);
        micrView = (MicrAnimationView) findViewById(R.id.micrAnimaView);
        tipLayout = (LinearLayout) findViewById(R.id.micrLayout);
        actionLayout.setOnTouchListener(this);
        initAnimations();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the microphone animation each time the screen stops, not only when it is
        // destroyed.
        micrView.release();
    }

    /**
     * The 700ms fade-in makes the tip layout visible as it starts, and the 500ms fade-out hides it
     * when it ends. The layout is therefore shown for the whole of either fade.
     */
    private void initAnimations() {
        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(700);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tipLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(500);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tipLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Returning true for every event keeps this view as the touch target, which Android requires
     * after ACTION_DOWN for MOVE and UP to arrive here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downY = event.getY();
                tipText.setText("按住说话 向上滑动取消");
                isRecording=true;
                // applyEngineParams comes from StoRecogActivity and runs before the animation
                // starts.
                applyEngineParams();
                micrView.start();
                break;
            case MotionEvent.ACTION_UP:
                tipText.setText("按住说话");
                Log.e("------lll","停止录音");
                stopRecognizer();
                isRecording=false;
                break;

            case MotionEvent.ACTION_MOVE:
                float transY = event.getY();
                // getY is measured from the action layout's top, so negative values mean the
                // finger is above it. At y = -150 the value is below -130 and the release hint
                // shows, while at y = -100 the normal hint returns.
                int moveY = (int) (transY - 0);
                if (moveY < -130) {
                    tipText.setText("按住说话 松手取消录音");
                } else {
                    tipText.setText("按住说话 向上滑动取消");
                }
                break;
        }
        return true;
    }

    @Override
    protected void handleRecogMessage(Message msg) {
        // super runs first, so the base class handles each message before this switch.
        super.handleRecogMessage(msg);
        switch (msg.what) {
            case 8:
                // msg.obj must hold a numeric string here, because Float.parseFloat throws
                // NumberFormatException on anything else.
                micrView.setCurrentDBLevelMeter(Float.parseFloat(msg.obj.toString()));
                break;
            case 6: {
                // 识别结束，发送结果
                stopVoiceRecognition();
                // A null result leaves the screen open after recognition stops. A non-null one is
                // posted sticky, so a subscriber that registers after this screen finishes still
                // receives it.
                VoiceMessages voiceMessages = new VoiceMessages();
                if (msg.obj != null) {
                    String result = msg.obj.toString();
                    voiceMessages.setVoiceString(TextUtils.isEmpty(result) ? "" : result);
                    EventBus.getDefault().postSticky(voiceMessages);
                    finish();
                }
                break;
            }
            case 4:
            case 5:
                micrView.onVoiceChange();
                break;
            case 3:
                micrView.onVoiceStart();
                break;

            case 7:
                // msg.obj becomes the error text, and then pending handler messages are dropped.
                MyToastUtils.showErrorToast(msg.obj.toString());
                stopVoiceRecognition();
                break;
        }
    }
    /*
    *
    * 终止录音识别
    * */
    private void stopVoiceRecognition() {
        // Passing null removes every pending callback and message on the base class handler, so no
        // queued update reaches the animation after it stops.
        handler.removeCallbacksAndMessages(null);
        micrView.stop();
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        super.onAttachedToWindow();
        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams wmLayoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
        // Moves the window to the bottom center by rewriting the decor view's window params, which
        // exist once the view is attached.
        wmLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getWindowManager().updateViewLayout(decorView, wmLayoutParams);
    }
}
