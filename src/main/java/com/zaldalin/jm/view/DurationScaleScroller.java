/*
 * A Scroller that multiplies every requested scroll duration by a settable factor; the default of
 * 1 leaves durations unchanged.
 */
package com.zaldalin.jm.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * desc:通过自定义的scroller控制滑动速度
 */

public class DurationScaleScroller extends Scroller {

    //调整一个倍数
    private double scaleFactor = 1;

    public DurationScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    //设置控制滑动的scale
    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: a duration of 250 with a factor of 2 becomes 500; the product is truncated to
        // int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }

}
