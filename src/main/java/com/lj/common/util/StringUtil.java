package com.lj.common.util;

/**
 * convert spells a text in pinyin (see PinyinUtil).
 */
public class StringUtil {

    public static String convert(String text) {
        return PinyinUtil.getPinyin(text);
    }
}
