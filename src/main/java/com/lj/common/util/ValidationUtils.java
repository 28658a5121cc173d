/*
 * Matches user input against three anchored patterns; null or empty text is rejected before any
 * pattern is run.
 */
package com.lj.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what users type: mainland mobile numbers, e-mail addresses and passwords.
 */
public class ValidationUtils {

    /**
     * Exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The local part takes word characters, dots, plus signs and hyphens; the domain needs at
     * least one dot.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * 6 to 16 letters or digits.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isMobile(String text) {
        // TextUtils.isEmpty is true for both null and "", so either one gives false without
        // reaching the matcher.
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text).matches();
    }

    public static boolean isMobileNo(String text) {
        return isMobile(text);
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    public static boolean isPassword(String text) {
        return !TextUtils.isEmpty(text) && PASSWORD.matcher(text).matches();
    }
}
