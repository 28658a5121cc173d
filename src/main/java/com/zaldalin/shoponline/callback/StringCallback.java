package com.zaldalin.shoponline.callback;

public interface StringCallback {

    /**
     * The title the page's web view received.
     */
    void onReceivedTitle(String title);
}
