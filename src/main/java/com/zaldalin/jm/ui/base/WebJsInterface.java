package com.zaldalin.jm.ui.base;

import android.app.Activity;

/**
 * The object the app's web pages reach as "JWorkInterface"; it belongs to the page's screen.
 */
public class WebJsInterface {

    private final Activity activity;

    public WebJsInterface(Activity activity) {
        this.activity = activity;
    }
}
