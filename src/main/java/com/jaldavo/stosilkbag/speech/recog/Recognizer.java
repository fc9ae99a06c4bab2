/*
 * Runs one dictation at a time with two flags. start sets listening and reports ready, and stop
 * clears it, reads the engine's text and reports it. release shuts out every later call for good.
 */
package com.jaldavo.stosilkbag.speech.recog;

import android.content.Context;

import com.jaldavo.device.speech.SpeechEngine;
import com.jaldavo.stosilkbag.speech.recog.listener.RecogHandlerCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 语音识别：每次听写（setParams 到 stop）由识别引擎给出说的话，依次报出开始、说话中、
 * 识别中和最终结果；没有听到时报识别出错。
 */
public class Recognizer {

    private final RecogHandlerCallback callback;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean listening;
    private boolean released;

    public Recognizer(Context context, RecogHandlerCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置识别参数并开始听写（vad 为 "touch" 时一直听到 stop 为止）
     */
    public void setParams(Map<String, Object> engineParams) {
        // Old parameters are cleared first, so keys missing from the new map do not linger.
        params.clear();
        params.putAll(engineParams);
        start();
    }

    /**
     * 开始听写
     */
    public void start() {
        // A start while already listening sends no second ready, so calling setParams
        // mid-dictation only swaps the parameters.
        if (released || listening) {
            return;
        }
        listening = true;
        callback.onReady();
    }

    /**
     * 结束听写并报出识别结果
     */
    public void stop() {
        if (released || !listening) {
            return;
        }
        // Cleared before hearing, so after either an error or a result a new start is accepted.
        listening = false;
        String text = SpeechEngine.hear();
        if (text == null) {
            callback.onError("没有听清，请再说一遍");
            return;
        }
        // On success the same text goes out as partial, then end-of-speech, then final, so the
        // handler sees SPEAKING, RECOGNITION, FINISHED in that order.
        callback.onPartialResult(text);
        callback.onEndOfSpeech();
        callback.onFinalResult(text);
    }

    /**
     * 释放识别引擎，之后不再识别
     */
    public void release() {
        listening = false;
        released = true;
    }
}
