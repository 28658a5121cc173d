/*
 * Receives load progress updates from the com.tencent.smtt.sdk WebView.
 */
package com.zaldalin.shoponline.callback;

import com.tencent.smtt.sdk.WebView;

public interface TbsProgressListener {
    void onProgressChanged(WebView webView, int newProgress);
}
