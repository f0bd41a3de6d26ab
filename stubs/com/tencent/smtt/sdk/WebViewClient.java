// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebViewClient: the navigation callback the stand-in WebView hands on.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public WebViewClient() {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
