/*
 * Cuts text into consecutive chunks of at most maxLength characters and returns an empty list for
 * null text.
 */
package com.lj.im.ui.utils;

import java.util.ArrayList;
import java.util.List;

public class StringSplitter {

    /**
     * 按最大长度切分文本，最后一段可以更短
     */
    public static List<String> split(String text, int maxLength) {
        List<String> parts = new ArrayList<>();
        if (text == null) {
            return parts;
        }
        // Example: "abcdefg" with maxLength 3 gives "abc", "def" and "g"; the min keeps the last
        // end inside the string.
        for (int start = 0; start < text.length(); start += maxLength) {
            parts.add(text.substring(start, Math.min(text.length(), start + maxLength)));
        }
        return parts;
    }
}
