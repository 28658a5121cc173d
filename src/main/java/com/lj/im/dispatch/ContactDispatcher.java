/*
 * Routes contact actions to the configured callback. Viewing a profile is accepted only from a
 * CircleOfFriendsPersonalActivity and adding a friend only from an IMAddFriendActivity; each guard
 * throws NullPointerException for any other Context, null included. Tag, clear-all and event calls
 * go straight to the callback with no Context check.
 */
package com.lj.im.dispatch;

import android.content.Context;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.callback.ContactCallback;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.view.CircleOfFriendsPersonalActivity;
import com.lj.im.ui.view.IMAddFriendActivity;

public class ContactDispatcher {

    /**
     * Each guard accepts one activity type, so viewProfile called from an IMAddFriendActivity
     * fails unless that object is also a CircleOfFriendsPersonalActivity.
     */
    private static ContactCallback resolveProfileCallback(Context context) {
        if (!(context instanceof CircleOfFriendsPersonalActivity)) {
            throw new NullPointerException("不是" + CircleOfFriendsPersonalActivity.class.getSimpleName() + "无法调用方法");
        }
        return ImUiManager.getConfig().getCallback();
    }

    private static ContactCallback resolveAddFriendCallback(Context context) {
        if (!(context instanceof IMAddFriendActivity)) {
            throw new NullPointerException("不是" + IMAddFriendActivity.class.getSimpleName() + "无法调用方法");
        }
        return ImUiManager.getConfig().getCallback();
    }

    public static void viewProfile(Context context, WxContactInfo contactInfo) {
        resolveProfileCallback(context).onViewProfile(context, contactInfo);
    }

    public static void addFriend(Context context, WxContactInfo contactInfo) {
        resolveAddFriendCallback(context).onAddFriend(context, contactInfo);
    }

    /**
     * No instanceof check here: context may be of any type or null and is handed to onTagSelected
     * unchanged.
     */
    public static void selectTag(Context context, String tag) {
        ImUiManager.getConfig().getCallback().onTagSelected(context, tag);
    }

    public static void removeTag(Context context, String tag) {
        ImUiManager.getConfig().getCallback().onTagRemoved(context, tag);
    }

    public static void clearAll() {
        ImUiManager.getConfig().getCallback().onClearAll();
    }

    public static void postEvent(Object event) {
        ImUiManager.getConfig().getCallback().onEvent(event);
    }
}
