package com.lj.im.ui.entity;

import com.lj.im.AppResources;

/**
 * 菜单对话框的一项
 */
public enum CustomDialogMenuItem {

    COPY_TEXT(AppResources.StringRes.chat_menu_item_copy),
    FORWARD(AppResources.StringRes.chat_menu_item_forward),
    SAVE_IMG(AppResources.StringRes.chat_menu_item_save_img);

    private final int titleResId;

    CustomDialogMenuItem(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * 标题的字符串资源ID
     */
    public int getTitleResId() {
        return titleResId;
    }
}
