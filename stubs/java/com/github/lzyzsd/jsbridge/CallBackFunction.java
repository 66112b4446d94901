// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.CallBackFunction: the reply to one bridge call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
