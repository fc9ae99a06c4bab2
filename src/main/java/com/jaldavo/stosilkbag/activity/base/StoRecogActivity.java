/*
 * Base activity that ties a speech Recognizer to a main-thread Handler. Recognizer callbacks
 * arrive as Messages, and handleRecogMessage records selected codes in state. onCreate builds the
 * handler first, then the recognizer, then calls super.onCreate. The recognizer is released once,
 * when pausing while finishing or on destroy.
 */
package com.jaldavo.stosilkbag.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.jaldavo.stosilkbag.speech.recog.Recognizer;
import com.jaldavo.stosilkbag.speech.recog.listener.RecogHandlerCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class StoRecogActivity extends BaseActivity {

    /**
     * Holds the last recorded message code, or -1 right after initialization.
     */
    protected int state;


    protected Recognizer recognizer;

    protected Map<String,Object> engineParams;

    protected Handler handler;

    private boolean released;

    @Override
    @SuppressLint("HandlerLeak")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must exist before initRecognizer, because RecogHandlerCallback is built around it.
        handler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleRecogMessage(msg);
            }
        };
        // 初始化识别引擎
        initRecognizer();

        // Runs only after the handler and recognizer exist.
        super.onCreate(savedInstanceState);
    }

    protected void handleRecogMessage(Message msg) {
        // Codes 2 to 5, 6 and 8 are stored in state; every other code leaves it unchanged.
        switch (msg.what) {
            case 2:
            case 3:
            case 4:
            case 5:
                state = msg.what;
                break;
            case 6:
                state = msg.what;
                break;
            case 8:
                state = msg.what;
                break;
            default:
                break;

        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releasing when finishing frees the engine early; the released flag then keeps onDestroy
        // from releasing it again.
        if (isFinishing()) {
            releaseRecognizer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.handler != null) {
            // A null token clears every pending message, so no state updates are delivered while
            // the screen is stopped.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        releaseRecognizer();
        super.onDestroy();
    }

    /**
     * 释放识别引擎（只执行一次）
     */
    private void releaseRecognizer() {
        if (!released && recognizer != null) {
            recognizer.release();
        }
        // Set even when recognizer is null, so a later call never releases anything.
        released = true;
    }




    /**
     * 启动识别引擎
     */
    protected void startRecognizer(){
        recognizer.start();
    }

    /**
     * 停止识别引擎
     */
    protected void stopRecognizer(){
        recognizer.stop();
    }

    /**
     * 初始化识别引擎
     */
    protected void initRecognizer(){
        if(this.recognizer == null){
            RecogHandlerCallback callback = new RecogHandlerCallback(this.handler);
            this.recognizer = new Recognizer(this,callback);
            //初始状态
            state = -1;
        }
    }

    /**
     * Defaults are filled in only when a subclass has not already set engineParams. They are
     * pushed to the engine only if it exists.
     */
    protected void applyEngineParams(){
        // 初始化默认参数
        if(engineParams == null){
            engineParams = new LinkedHashMap<String, Object>();
            engineParams.put("accept-audio-volume",true);
            engineParams.put("vad","touch");
        }
        if(recognizer != null){
            recognizer.setParams(engineParams);
        }
    }

}
