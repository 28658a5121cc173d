package com.zaldalin.jm.ui.base;

import android.content.Context;
import android.content.Intent;

import com.zaldalin.jm.ui.today.vr.WebViewVrActivity;

/**
 * The web page screen under the name most callers use; WebViewVrActivity does the work and reads
 * the same extras (key_url, key_title, key_share...), and those of a material sent from a contact
 * task (noWx, i_flag, memberNo, i_material_*).
 */
public class WebViewActivity extends WebViewVrActivity {

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }
}
