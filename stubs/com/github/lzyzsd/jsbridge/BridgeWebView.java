// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a WebView that routes page messages
// {handlerName, data, callbackId} / {responseId, responseData} to handlers and callbacks, and sends app messages to
// the page through WebViewJavascriptBridge._handleMessageFromNative. Pages reach it through a small script put in
// on each page load (window.WebViewJavascriptBridge: registerHandler, callHandler, send, init), which posts to
// dispatchMessageFromPage. Not the vendor's code.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},dflt=null,n=0;"
            + "function post(m,cb){if(cb){var id='cb_'+(++n)+'_'+Date.now();callbacks[id]=cb;m.callbackId=id;}"
            + "JsBridgeAndroid.post(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(fn){dflt=fn;},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){post({handlerName:name,data:data},cb);},"
            + "send:function(data,cb){post({data:data},cb);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var reply=function(d){if(m.callbackId)post({responseId:m.callbackId,responseData:d});};"
            + "var h=m.handlerName?handlers[m.handlerName]:dflt;if(h)h(m.data,reply);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final List<String> sentMessages = new ArrayList<>();
    /** Messages sent before the first page finished loading; null once they have gone out. */
    private List<JSONObject> startupMessages = new ArrayList<>();
    /**
     * This starts as null, so page messages without a handler name are dropped until
     * setDefaultHandler is called; JsBridge's BridgeWebView starts with a DefaultHandler here.
     */
    private BridgeHandler defaultHandler;
    private long callbackCount;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWebViewClient(new BridgeWebViewClient(this));
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void post(final String json) {
                BridgeWebView.this.post(() -> dispatchMessageFromPage(json));
            }
        }, "JsBridgeAndroid");
    }

    /** Handles page messages sent without a handler name. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    /** Calls the page handler handlerName with data; the page's answer goes to callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        sendMessage(handlerName, data, callback);
    }

    /** Sends data to the page's default handler. */
    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction callback) {
        sendMessage(null, data, callback);
    }

    /** Every message sent to the page so far, as JSON, oldest first. */
    public List<String> getSentMessages() {
        return Collections.unmodifiableList(sentMessages);
    }

    /**
     * Takes what the page posts: one message or a JSON array of them. A message with responseId answers an
     * earlier callHandler/send; any other message goes to the handler named by handlerName (the default handler
     * when it has none), whose answer is sent back under the message's callbackId.
     */
    public void dispatchMessageFromPage(String json) {
        try {
            Object parsed = json.trim().startsWith("[") ? new JSONArray(json) : new JSONObject(json);
            JSONArray messages = parsed instanceof JSONArray ? (JSONArray) parsed : new JSONArray().put(parsed);
            for (int i = 0; i < messages.length(); i++) {
                dispatch(messages.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dispatch(JSONObject message) throws JSONException {
        String responseId = text(message, "responseId");
        if (responseId != null) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) callback.onCallBack(text(message, "responseData"));
            return;
        }
        final String callbackId = text(message, "callbackId");
        CallBackFunction reply = data -> {
            if (callbackId == null) return;
            try {
                queueMessage(new JSONObject().put("responseId", callbackId).put("responseData", data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        String handlerName = text(message, "handlerName");
        BridgeHandler handler = handlerName == null || handlerName.isEmpty() ? defaultHandler : handlers.get(handlerName);
        if (handler != null) handler.handler(text(message, "data"), reply);
    }

    private static String text(JSONObject message, String key) throws JSONException {
        return message.has(key) && !message.isNull(key) ? message.getString(key) : null;
    }

    private void sendMessage(String handlerName, String data, CallBackFunction callback) {
        try {
            JSONObject message = new JSONObject();
            if (handlerName != null) message.put("handlerName", handlerName);
            if (data != null) message.put("data", data);
            if (callback != null) {
                // JsBridge adds a time suffix to this id; here it is only the counter, so ids
                // repeat after the view is recreated.
                String callbackId = "JAVA_CB_" + (++callbackCount);
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
            queueMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void queueMessage(JSONObject message) {
        sentMessages.add(message.toString());
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchToPage(message);
        }
    }

    private void dispatchToPage(JSONObject message) {
        final String js = "javascript:WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(js);
        } else {
            post(() -> loadUrl(js));
        }
    }

    /** Called when a page has loaded: puts in the page script, then sends what waited for the first page. */
    void onPageReady() {
        loadUrl("javascript:" + PAGE_SCRIPT);
        if (startupMessages != null) {
            List<JSONObject> waiting = startupMessages;
            startupMessages = null;
            for (JSONObject message : waiting) {
                dispatchToPage(message);
            }
        }
    }
}
