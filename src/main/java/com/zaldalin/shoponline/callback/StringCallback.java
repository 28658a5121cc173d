package com.zaldalin.shoponline.callback;

public interface StringCallback {

    /**
     * Delivers one string result back to the caller.
     */
    void onResult2(String value);
}
