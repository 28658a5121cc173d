/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it): colour helpers.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** The colour of a "#rrggbb" string. */
    public static int rgb(String hex) {
        return Color.parseColor(hex);
    }
}
