/*
 * Fills a title bar that has a cancel layout: it sets the title text and wires the back and right
 * views to the given listeners.
 */
package com.lj.im.ui.utils;

import android.view.View;
import android.widget.TextView;

import com.lj.im.R;

/**
 * 带"取消"和右侧按钮的标题栏
 */
public class TitleBarHelper {

    /**
     * titleBar must contain all three ids; if one is missing, findViewById returns null and the
     * call throws NullPointerException.
     */
    public static void setup(View titleBar, String title, View.OnClickListener backListener, View.OnClickListener rightListener) {
        ((TextView) titleBar.findViewById(R.id.tv_cancel_title_title)).setText(title);
        titleBar.findViewById(R.id.tv_cancel_title_back).setOnClickListener(backListener);
        titleBar.findViewById(R.id.tv_cancel_title_right).setOnClickListener(rightListener);
    }
}
