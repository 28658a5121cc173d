/*
 * Stand-in for Umeng U-Share 6 (no registry here serves it): the screen WeChat opens to hand a
 * share's result back. No WeChat answers here, so it closes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
