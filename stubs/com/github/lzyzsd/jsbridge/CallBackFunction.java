// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the way back to the other side of a bridge call.
// Not the vendor's code.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
