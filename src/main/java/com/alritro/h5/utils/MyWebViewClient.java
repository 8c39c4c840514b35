/*
 * Rewrites https navigations to http when forceUseHttp is set; otherwise the WebView loads links
 * itself.
 */
package com.alritro.h5.utils;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 游戏页面留在 WebView 里打开；forceUseHttp 时把 https 换成 http。
 */
public class MyWebViewClient extends WebViewClient {

    private final boolean forceUseHttp;

    public MyWebViewClient(Activity activity, Boolean forceUseHttp) {
        this.forceUseHttp = forceUseHttp;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (forceUseHttp && url.startsWith("https://")) {
            view.loadUrl("http://" + url.substring("https://".length()));
            return true;
        }
        return false;
    }
}
