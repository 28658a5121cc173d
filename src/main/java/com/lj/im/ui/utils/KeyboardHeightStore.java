package com.lj.im.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lj.im.ui.ImUiManager;

/**
 * 保存的未读数：聊天未读数、朋友圈互动未读数和朋友圈新动态数，重启界面后仍可恢复
 */
public class KeyboardHeightStore {

    private static SharedPreferences prefs() {
        return ImUiManager.getContext().getSharedPreferences("im_unread_store", Context.MODE_PRIVATE);
    }

    public static int getUnreadCount() {
        return prefs().getInt("unread_count", 0);
    }

    public static void setUnreadCount(int count) {
        prefs().edit().putInt("unread_count", count).apply();
    }

    public static int getSnsUnreadCount() {
        return prefs().getInt("sns_unread_count", 0);
    }

    public static void setSnsUnreadCount(int count) {
        prefs().edit().putInt("sns_unread_count", count).apply();
    }

    public static int getCount() {
        return prefs().getInt("circle_count", 0);
    }

    public static void setCount(int count) {
        prefs().edit().putInt("circle_count", count).apply();
    }
}
