/*
 * Each menu entry carries the string resource of its title, fixed when the constant is built.
 */
package com.lj.im.ui.entity;

import com.lj.im.R;

/**
 * 菜单对话框的一项
 */
public enum CustomDialogMenuItem {

    COPY_TEXT(R.string.chat_menu_item_copy),
    FORWARD(R.string.chat_menu_item_forward),
    SAVE_IMG(R.string.chat_menu_item_save_img);

    /**
     * An R.string id that still has to be resolved to text through Android resources.
     */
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
