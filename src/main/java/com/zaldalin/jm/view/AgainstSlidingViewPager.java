package com.zaldalin.jm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture pager, which turns by swiping only when it may scroll.
 */
public class AgainstSlidingViewPager extends NoScrollViewPager {

    public AgainstSlidingViewPager(Context context) {
        super(context);
    }

    public AgainstSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        setNoScroll(!canScroll);
    }
}
