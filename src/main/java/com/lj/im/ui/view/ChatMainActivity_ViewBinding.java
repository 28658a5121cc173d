package com.lj.im.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Binds the bottom bar and pager and forwards page selections to onPageSelected.
 */
public class ChatMainActivity_ViewBinding implements Unbinder {
    private ChatMainActivity target;

    /**
     * Kept so unbind() can detach the listener after target.mViewPager is nulled.
     */
    private View pagerView;
    private ViewPager.OnPageChangeListener pageListener;

    public ChatMainActivity_ViewBinding(final ChatMainActivity target, View source) {
        this.target = target;

        View view;
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.tab_acm_bottom, "field 'mBottomBar'", PageNavigationView.class);
        view = Utils.findRequiredView(source, R.id.vp_acm_container, "field 'mViewPager' and method 'onPageSelected'");
        target.mViewPager = Utils.castView(view, R.id.vp_acm_container, "field 'mViewPager'", ViewPager.class);
        pagerView = view;
        // Only onPageSelected is forwarded. Scroll callbacks are ignored.
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageListener);
    }

    @Override
    public void unbind() {
        ChatMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind() throws instead of repeating the teardown.
        this.target = null;

        target.mBottomBar = null;
        target.mViewPager = null;

        ((ViewPager) pagerView).removeOnPageChangeListener(pageListener);
        // The listener was removed on the line above via the stored pager. This instance is only
        // dropped here.
        pageListener = null;
        pagerView = null;
    }
}
