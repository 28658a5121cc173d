/*
 * A TextView that holds the settings for an animated number: a duration of 1500 ms by default, a
 * two-place decimal format, a listener slot and a table of digit limits. The format is only
 * created in onFinishInflate, so it stays null for views built in code rather than inflated.
 */
package com.zaldalin.jm.view.arcchart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

public class RiseNumberTextView extends TextView {

    /**
     * Entry i is the largest value with i + 1 decimal digits; the last entry is capped at
     * Integer.MAX_VALUE.
     */
    static final int[] digitLimits = {9, 99, 999, 9999, 99999, 999999, 9999999,
            99999999, 999999999, Integer.MAX_VALUE};
    private int value = 0;
    private long duration = 1500; // 动画时长
    private DecimalFormat format;
    private int decimalPlaces = 2;  //保留小数点
    private Listener listener = null;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Two decimal places, with at least one digit before the point, so 5 prints as 5.00.
        format = new DecimalFormat("##0.00");
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public interface Listener {

    }
}
