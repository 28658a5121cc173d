/*
 * Connects SelectWxContactActivity to its layout for ButterKnife. The constructor fills the title
 * bar and view pager fields from the inflated view by id, and unbind clears them again. A missing
 * view, or one of another type, makes the lookup throw.
 */
package com.zaldalin.shoponline.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.ui.widget.lazyviewpager.LazyViewPager;
import com.zaldalin.jm.R;

public class SelectWxContactActivity_ViewBinding implements Unbinder {
    private SelectWxContactActivity target;

    public SelectWxContactActivity_ViewBinding(SelectWxContactActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_shop_online_select_contact_title_bar, "field 'mTitleBar'", CustomTitleBar.class);
        target.mLvpContainer = Utils.findRequiredViewAsType(source, R.id.lvp_fragment_shop_online_select_contact, "field 'mLvpContainer'", LazyViewPager.class);
    }

    @Override
    public void unbind() {
        SelectWxContactActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mLvpContainer = null;
    }
}
