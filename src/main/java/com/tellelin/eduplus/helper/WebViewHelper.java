/*
 * Enables JavaScript and DOM storage on a web view and makes UTF-8 the default text encoding for
 * pages that declare none.
 */
package com.tellelin.eduplus.helper;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView的通用设置；不设置WebViewClient，保留BridgeWebView自己的
 */
public class WebViewHelper {

    public static void setWebviewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
