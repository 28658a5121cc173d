package com.lj.im.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;

/**
 * Binds the check-image view with a debounced click and the pager with a page-selection listener.
 * unbind() detaches both and runs only once.
 */
public class ChatImagePreviewActivity_ViewBinding implements Unbinder {
    private ChatImagePreviewActivity target;

    private View checkImgView;
    /**
     * These references let unbind() detach listeners after the target's fields are nulled.
     */
    private View contentPagerView;
    private ViewPager.OnPageChangeListener pageListener;

    public ChatImagePreviewActivity_ViewBinding(final ChatImagePreviewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_acip_check_img, "field 'mCheckImgTv' and method 'onCheckBigImageClick'");
        target.mCheckImgTv = Utils.castView(view, R.id.tv_acip_check_img, "field 'mCheckImgTv'", TextView.class);
        checkImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckBigImageClick();
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.ctb_acip_title, "field 'mTitleTv'", CustomTitleBar.class);
        view = Utils.findRequiredView(source, R.id.vp_acip_content, "field 'mContentVp' and method 'onPageSelected'");
        target.mContentVp = Utils.castView(view, R.id.vp_acip_content, "field 'mContentVp'", ViewPager.class);
        contentPagerView = view;
        // Only page selection is forwarded. Scroll and scroll-state callbacks are ignored.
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
        ChatImagePreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind() hits the exception above.
        this.target = null;

        target.mCheckImgTv = null;
        target.mTitleTv = null;
        target.mContentVp = null;

        checkImgView.setOnClickListener(null);
        checkImgView = null;
        ((ViewPager) contentPagerView).removeOnPageChangeListener(pageListener);
        // Removal needs the very instance that was added, because addOnPageChangeListener keeps
        // every listener it is given.
        pageListener = null;
        contentPagerView = null;
    }
}
