// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): takes page messages sent without a handler name and
// acknowledges them with an empty answer. Not the vendor's code.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        // Answers with an empty string, where JsBridge's DefaultHandler answers "DefaultHandler
        // response data".
        if (function != null) function.onCallBack("");
    }
}
