// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeWebView: a WebView with named handlers both ways.
//
// Message format (the pages of stubs/server use the same one):
//  - a call:  {"handlerName": name, "data": string, "callbackId": id}   (callbackId absent when no reply is wanted)
//  - a reply: {"responseId": id, "responseData": string}                 (id is the callbackId of the call it answers)
// Native -> page: evaluateJavascript("window.bridgeReceive(<message json>)"). Messages sent before the page has
//   finished loading wait and go out in order when WebViewClient.onPageFinished comes (each page load starts a new wait).
// Page -> native: JsBridge.send(JSON.stringify(message)), the @JavascriptInterface method send(String) of this view,
//   added with addJavascriptInterface(this, "JsBridge"). A call runs the handler registered under handlerName and its
//   CallBackFunction reply goes back to the page as a reply message; a reply runs the CallBackFunction given to
//   callHandler. Handlers and callbacks run on the main thread. Under Robolectric a test plays the page: it calls
//   send(json) on the view and reads what the view sent from the evaluated script.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> waiting = new ArrayList<>();
    private long nextId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "JsBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (waiting == null) {
                    waiting = new ArrayList<>();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                List<String> messages = waiting;
                waiting = null;
                if (messages != null) {
                    for (String message : messages) {
                        dispatch(message);
                    }
                }
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (callBack != null) {
            String callbackId = "native_" + (++nextId);
            callbacks.put(callbackId, callBack);
            message.put("callbackId", callbackId);
        }
        queue(message.toJSONString());
    }

    /** The page's entry point: one call or reply message as JSON, see the format above. */
    @JavascriptInterface
    public void send(final String json) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                receive(JSONObject.parseObject(json));
            }
        });
    }

    private void receive(JSONObject message) {
        String responseId = message.getString("responseId");
        if (responseId != null) {
            CallBackFunction callBack = callbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(message.getString("responseData"));
            }
            return;
        }
        BridgeHandler handler = handlers.get(message.getString("handlerName"));
        if (handler == null) {
            return;
        }
        final String callbackId = message.getString("callbackId");
        handler.handler(message.getString("data"), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId != null) {
                    JSONObject reply = new JSONObject();
                    reply.put("responseId", callbackId);
                    reply.put("responseData", data);
                    queue(reply.toJSONString());
                }
            }
        });
    }

    private void queue(String message) {
        if (waiting != null) {
            waiting.add(message);
        } else {
            dispatch(message);
        }
    }

    private void dispatch(String message) {
        evaluateJavascript("window.bridgeReceive(" + message + ")", null);
    }
}
