/*
 * Turns a name into pinyin with PinyinUtil.getPinyin. getPinyin keeps the first character of each
 * character's conversion, while getPinyinAll converts the whole name at once. getNamePinyin is
 * another name for getPinyin, and getAllPinyin, toPinyin and getAlp are other names for
 * getPinyinAll. A null or empty name gives an empty string.
 */
package com.lj.im.ui.utils;

import android.text.TextUtils;

import com.lj.common.util.PinyinUtil;

/**
 * 联系人名字的拼音：首字母(如 "张三" 为 "zs")和全拼(如 "zhangsan")。非汉字原样保留
 */
public class PinyinUtils {

    /**
     * 首字母
     */
    public static String getPinyin(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuilder initials = new StringBuilder();
        for (char c : name.toCharArray()) {
            // Each character is converted on its own and only the first char of its result is
            // kept, so the result has one char per input char; a three-character name gives three
            // letters.
            initials.append(PinyinUtil.getPinyin(String.valueOf(c)).charAt(0));
        }
        return initials.toString();
    }

    public static String getNamePinyin(String name) {
        return getPinyin(name);
    }

    /**
     * 全拼
     */
    public static String getPinyinAll(String name) {
        // The whole name goes to PinyinUtil in one call, so characters are not joined by this
        // code.
        return TextUtils.isEmpty(name) ? "" : PinyinUtil.getPinyin(name);
    }

    public static String getAllPinyin(String name) {
        return getPinyinAll(name);
    }

    public static String toPinyin(String name) {
        return getPinyinAll(name);
    }

    public static String getAlp(String name) {
        return getPinyinAll(name);
    }
}
