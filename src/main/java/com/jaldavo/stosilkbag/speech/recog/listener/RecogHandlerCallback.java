/*
 * Turns recognizer events into Handler messages, one status code per event with the text or error
 * in obj. The messages are then handled on the handler's thread in the order they were sent.
 */
package com.jaldavo.stosilkbag.speech.recog.listener;

import android.os.Handler;

/**
 * 把识别过程的各个状态转成 Handler 消息：what 为状态，obj 为附带数据
 */
public class RecogHandlerCallback {

    /** 开始听写 */
    public static final int STATUS_READY = 3;
    /** 说话中，obj 为目前的识别文字 */
    public static final int STATUS_SPEAKING = 4;
    /** 说话结束，识别中 */
    public static final int STATUS_RECOGNITION = 5;
    /** 识别完成，obj 为最终结果 */
    public static final int STATUS_FINISHED = 6;
    /** 识别出错，obj 为错误说明 */
    public static final int STATUS_ERROR = 7;

    private final Handler handler;

    public RecogHandlerCallback(Handler handler) {
        this.handler = handler;
    }

    public void onReady() {
        send(STATUS_READY, null);
    }

    public void onPartialResult(String text) {
        send(STATUS_SPEAKING, text);
    }

    public void onEndOfSpeech() {
        send(STATUS_RECOGNITION, null);
    }

    public void onFinalResult(String text) {
        send(STATUS_FINISHED, text);
    }

    public void onError(String message) {
        send(STATUS_ERROR, message);
    }

    private void send(int what, Object obj) {
        // A null handler makes every event a silent no-op instead of a crash.
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
