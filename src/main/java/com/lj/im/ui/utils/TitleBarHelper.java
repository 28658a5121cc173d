package com.lj.im.ui.utils;

import android.view.View;
import android.widget.TextView;

import com.lj.im.AppResources;

/**
 * 带"取消"和右侧按钮的标题栏
 */
public class TitleBarHelper {

    public static void setup(View titleBar, String title, View.OnClickListener backListener, View.OnClickListener rightListener) {
        ((TextView) titleBar.findViewById(AppResources.IdRes.tv_cancel_title_title)).setText(title);
        titleBar.findViewById(AppResources.IdRes.tv_cancel_title_back).setOnClickListener(backListener);
        titleBar.findViewById(AppResources.IdRes.tv_cancel_title_right).setOnClickListener(rightListener);
    }
}
