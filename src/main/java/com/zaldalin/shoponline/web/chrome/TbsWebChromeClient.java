/*
 * Mirrors the platform chrome client for the com.tencent.smtt.sdk WebView, passing page titles and
 * load progress to optional listeners that are set through chainable setters.
 */
package com.zaldalin.shoponline.web.chrome;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zaldalin.shoponline.callback.StringCallback;
import com.zaldalin.shoponline.callback.TbsProgressListener;
import com.zaldalin.shoponline.web.handler.TbsBaseWebHandler;

public class TbsWebChromeClient extends WebChromeClient {
    private TbsBaseWebHandler webHandler;
    private StringCallback titleListener;
    private TbsProgressListener progressListener;

    public TbsWebChromeClient(TbsBaseWebHandler webHandler) {
        this.webHandler = webHandler;
    }

    /**
     * Returns this, so setTitleListener and setProgressListener can be chained; calling either
     * again replaces the earlier listener.
     */
    public TbsWebChromeClient setTitleListener(StringCallback listener){
        this.titleListener=listener;
        return this;
    }

    public TbsWebChromeClient setProgressListener(TbsProgressListener listener){
        this.progressListener=listener;
        return this;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The SDK's own handling runs first; the listener is skipped when none is set.
        super.onReceivedTitle(view, title);
        if(titleListener!=null){
            titleListener.onReceivedTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress is passed on together with the SDK WebView, so the listener takes that type
        // rather than the platform one.
        if(progressListener!=null){
            progressListener.onProgressChanged(view, newProgress);
        }
    }
}
