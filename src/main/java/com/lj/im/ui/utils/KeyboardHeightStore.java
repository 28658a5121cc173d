/*
 * Keeps two counters, chat unread and sns unread, in the private SharedPreferences file
 * "im_unread_store", returning 0 when nothing is saved. Each call looks the file up again through
 * ImUiManager's context, so that context must be set before any use. Writes use apply: they go to
 * disk in the background, while later reads in the same process already see the new value.
 */
package com.lj.im.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lj.im.ui.ImUiManager;

/**
 * 保存的未读数：聊天未读数和朋友圈互动未读数，重启界面后仍可恢复。
 * getCount/setCount 是朋友圈互动未读数的另一名字
 */
public class KeyboardHeightStore {

    private static SharedPreferences prefs() {
        // The file is fetched on every call instead of being cached.
        return ImUiManager.getContext().getSharedPreferences("im_unread_store", Context.MODE_PRIVATE);
    }

    public static int getUnreadCount() {
        return prefs().getInt("unread_count", 0);
    }

    public static void setUnreadCount(int count) {
        // The key "unread_count" holds the chat count. "sns_unread_count" below holds the sns
        // count, which getCount and setCount also read and write.
        prefs().edit().putInt("unread_count", count).apply();
    }

    public static int getSnsUnreadCount() {
        return prefs().getInt("sns_unread_count", 0);
    }

    public static void setSnsUnreadCount(int count) {
        prefs().edit().putInt("sns_unread_count", count).apply();
    }

    public static int getCount() {
        return getSnsUnreadCount();
    }

    public static void setCount(int count) {
        setSnsUnreadCount(count);
    }
}
