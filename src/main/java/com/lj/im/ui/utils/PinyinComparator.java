/*
 * Orders strings so those whose first character is an ASCII letter come first and all others
 * follow. Each group is sorted by comparing lowercase forms.
 */
package com.lj.im.ui.utils;

import java.util.Comparator;
import java.util.Locale;

/**
 * 按拼音排序：字母开头的按字母序在前，其他(数字、符号、空)排在最后，归入 "#"
 */
public class PinyinComparator implements Comparator<String> {

    private static boolean isLetterFirst(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        // Only A-Z after uppercasing counts. A digit, symbol or Chinese first character falls into
        // the second group.
        char c = Character.toUpperCase(s.charAt(0));
        return c >= 'A' && c <= 'Z';
    }

    @Override
    public int compare(String o1, String o2) {
        boolean letter1 = isLetterFirst(o1);
        boolean letter2 = isLetterFirst(o2);
        // For example, "abc" against "9x" gives -1, so "abc" sorts first.
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        // Null becomes "" for comparing, so null and "" are equal. The English locale keeps the
        // lowercasing the same whatever the device language.
        String s1 = o1 == null ? "" : o1.toLowerCase(Locale.ENGLISH);
        String s2 = o2 == null ? "" : o2.toLowerCase(Locale.ENGLISH);
        return s1.compareTo(s2);
    }
}
