/*
 * Picks the first name that is neither null nor empty from five WxContactInfo getters, in a fixed
 * order. getName is another name for it, and a null info gives an empty string.
 */
package com.lj.im.ui.utils;

import android.text.TextUtils;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;

/**
 * 联系人显示名：本地备注 > 微信备注 > 微信昵称 > 会员名 > 微信号
 */
public class ContactNameUtils {

    public static String getDisplayName(WxContactInfo info) {
        if (info == null) {
            return "";
        }
        // All five getters are called up front, then the loop stops at the first usable name. For
        // example, no getNickNameRemarkLocal but a set getNickNameRemarkWx returns the latter.
        String[] names = {info.getNickNameRemarkLocal(), info.getNickNameRemarkWx(), info.getNickNameWx(), info.getMemberName(), info.getNoWx()};
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        // Reached when all five are null or empty, so callers never get null.
        return "";
    }

    public static String getName(WxContactInfo info) {
        return getDisplayName(info);
    }
}
