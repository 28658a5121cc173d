/*
 * Builds a pinyin string for a text, one character at a time. Each character with a known reading
 * is replaced by its first reading; any other character is copied unchanged.
 */
package com.lj.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Spells Chinese characters in pinyin, lower case and without tones; other characters stay.
 */
public class PinyinUtil {

    public static String getPinyin(String text) {
        // A new output format is built on each call, so calls share no state.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // The text must not be null.
        for (char c : text.toCharArray()) {
            String[] spellings = null;
            try {
                // A character with no pinyin, such as a letter or digit, gives null here, not an
                // exception.
                spellings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                Logger.error("PinyinUtil", e);
            }
            // For a character with several readings, only the first one is kept.
            sb.append(spellings == null || spellings.length == 0 ? String.valueOf(c) : spellings[0]);
        }
        return sb.toString();
    }
}
