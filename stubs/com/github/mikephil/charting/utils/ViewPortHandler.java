/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it): the area of the chart that the
 * data is drawn in, handed to value formatters.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
