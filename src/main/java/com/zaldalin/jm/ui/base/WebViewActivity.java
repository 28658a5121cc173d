package com.zaldalin.jm.ui.base;

import android.content.Context;
import android.content.Intent;

/**
 * The web page screen under the name most callers use; CourseWebViewActivity does the work and
 * reads the same extras (key_url, key_title, key_share...).
 */
public class WebViewActivity extends CourseWebViewActivity {

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }
}
