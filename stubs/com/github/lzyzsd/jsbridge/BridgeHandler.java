// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): app code the page can call by name. Not the vendor's code.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
