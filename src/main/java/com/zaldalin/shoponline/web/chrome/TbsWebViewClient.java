package com.zaldalin.shoponline.web.chrome;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaldalin.shoponline.web.handler.WebEventHandler;

/**
 * Lets the page's handler take the links that the X5 WebView must not load itself.
 */
public class TbsWebViewClient extends WebViewClient {
    private WebEventHandler webHandler;

    public TbsWebViewClient(WebEventHandler webHandler) {
        this.webHandler = webHandler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return webHandler.shouldOverrideUrl(view, this, url);
    }
}
