/*
 * Converts dp to pixels using the screen density and adds 0.5 before truncating; for example, 10
 * dp at density 1.5 gives 15.
 */
package com.lj.im.ui.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
