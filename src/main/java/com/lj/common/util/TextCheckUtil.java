/*
 * Checks a required text and, when it is null or empty, shows a short toast from a string
 * resource.
 */
package com.lj.common.util;

import android.text.TextUtils;

public class TextCheckUtil {

    public static boolean isEmptyAndToast(String text, int resId) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShortAppToastRes(resId);
            return true;
        } else {
            return false;
        }
    }

}
