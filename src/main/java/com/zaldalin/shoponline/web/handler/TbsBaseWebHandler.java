/*
 * Same contract as BaseWebHandler, but typed for the com.tencent.smtt.sdk WebView and
 * WebViewClient so it can serve the Tbs chrome client.
 */
package com.zaldalin.shoponline.web.handler;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaldalin.shoponline.callback.JsBridgeCallback;

import java.lang.ref.WeakReference;

public abstract class TbsBaseWebHandler {
    // Held weakly so the handler does not keep the context alive
    protected WeakReference<Context> contextRef;
    protected JsBridgeCallback callback;

    protected TbsBaseWebHandler(Context context, JsBridgeCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    /**
     * True tells the SDK WebView that the URL was handled and should not be loaded.
     */
    public abstract boolean shouldOverrideUrl(WebView webView, WebViewClient webViewClient, String url);

    public Context getContext() {
        // Yields null after the context is collected, so check the result before starting
        // activities or toasts.
        return this.contextRef != null ? this.contextRef.get() : null;
    }

    public JsBridgeCallback getCallback() {
        return this.callback;
    }
}
