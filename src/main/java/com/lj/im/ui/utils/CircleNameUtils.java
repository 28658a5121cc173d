/*
 * Returns getNickName() unchanged, null included, whenever getMemberName() is null or empty; a
 * null entity throws.
 */
package com.lj.im.ui.utils;

import android.text.TextUtils;

import com.lj.im.ui.entity.CircleOfFriendsEntity;

/**
 * 朋友圈发布者显示名：有会员名时用会员名，否则用微信昵称
 */
public class CircleNameUtils {

    public static String getDisplayName(CircleOfFriendsEntity entity) {
        return TextUtils.isEmpty(entity.getMemberName()) ? entity.getNickName() : entity.getMemberName();
    }
}
