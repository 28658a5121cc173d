package com.zaldalin.shoponline.web.chrome;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldalin.shoponline.web.handler.WebJsHandler;

/**
 * Lets the page's handler take the links that the system WebView must not load itself.
 */
public class ShopWebViewClient extends WebViewClient {
    private WebJsHandler webHandler;

    public ShopWebViewClient(WebJsHandler webHandler) {
        this.webHandler = webHandler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return webHandler.shouldOverrideUrl(view, this, url);
    }
}
