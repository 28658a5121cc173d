/*
 * Receives load progress updates from a platform android.webkit WebView.
 */
package com.zaldalin.shoponline.callback;

import android.webkit.WebView;

public interface WebProgressListener {

    void onProgressChanged(WebView view, int newProgress);
}
