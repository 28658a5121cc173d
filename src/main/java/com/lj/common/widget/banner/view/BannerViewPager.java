/*
 * A ViewPager whose swiping can be switched off. When scrollable is false, both touch handling and
 * interception return false, so the pager ignores drags and leaves touches to its children.
 */
package com.lj.common.widget.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Inside ViewPager for banner
 */
public class BannerViewPager extends ViewPager {


    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to true, so paging works until setScrollable(false) is called.
     */
    private boolean scrollable = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (scrollable && super.onInterceptTouchEvent(ev));
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
