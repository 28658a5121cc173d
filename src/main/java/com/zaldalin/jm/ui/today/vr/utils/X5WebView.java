package com.zaldalin.jm.ui.today.vr.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 (Tencent TBS) WebView that the VR material page and the X5 web shop inflate from their
 * layouts. The callers set up its settings and clients themselves.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
