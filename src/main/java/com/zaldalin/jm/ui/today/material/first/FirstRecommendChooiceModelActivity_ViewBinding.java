/*
 * Connects the picker activity's title bar, pager and "next" button to views looked up in the
 * given source view, and undoes this on unbind. The constructor must run before the activity
 * touches those fields. unbind clears them and removes the click listener. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.zaldalin.jm.ui.today.material.first;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class FirstRecommendChooiceModelActivity_ViewBinding implements Unbinder {
    private FirstRecommendChooiceModelActivity target;

    private View viewNext;

    public FirstRecommendChooiceModelActivity_ViewBinding(final FirstRecommendChooiceModelActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_first, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        viewNext = view;
        // Taps pass through a debouncing listener, so a rapid burst of taps reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FirstRecommendChooiceModelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mViewPager = null;

        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
