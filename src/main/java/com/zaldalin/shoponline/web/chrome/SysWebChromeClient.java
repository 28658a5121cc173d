/*
 * Adapts the platform WebChromeClient so that page title and load progress events reach optional
 * listeners. The setters return this, so both listeners can be chained after construction.
 */
package com.zaldalin.shoponline.web.chrome;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zaldalin.shoponline.callback.StringCallback;
import com.zaldalin.shoponline.callback.WebProgressListener;
import com.zaldalin.shoponline.web.handler.BaseWebHandler;

public class SysWebChromeClient extends WebChromeClient {
    private BaseWebHandler webHandler;
    private StringCallback titleListener;
    private WebProgressListener progressListener;

    public SysWebChromeClient(BaseWebHandler webHandler) {
        this.webHandler = webHandler;
    }

    /**
     * Calling this again replaces the earlier listener; passing null turns title forwarding off.
     */
    public SysWebChromeClient setTitleListener(StringCallback listener){
        this.titleListener=listener;
        return this;
    }

    public SysWebChromeClient setProgressListener(WebProgressListener listener){
        this.progressListener=listener;
        return this;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The base implementation runs first; with no title listener set, the event stops there.
        super.onReceivedTitle(view, title);
        if(titleListener!=null){
            titleListener.onReceivedTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A null progress listener simply drops progress updates, which arrive as values from 0 to
        // 100.
        if(progressListener!=null){
            progressListener.onProgressChanged(view, newProgress);
        }
    }
}
