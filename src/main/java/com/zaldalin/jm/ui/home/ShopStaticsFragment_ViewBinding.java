/*
 * ButterKnife binding for ShopStaticsFragment: the constructor finds the title bar, tab layout and
 * pager in the inflated root and assigns them to their fields, and unbind sets those fields back
 * to null.
 */
package com.zaldalin.jm.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ShopStaticsFragment_ViewBinding implements Unbinder {
  private ShopStaticsFragment target;

  public ShopStaticsFragment_ViewBinding(ShopStaticsFragment target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mVpShopStatics = Utils.findRequiredViewAsType(source, R.id.vp_shop_statics, "field 'mVpShopStatics'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopStaticsFragment target = this.target;
    // Unbinding twice throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTabLayout = null;
    target.mVpShopStatics = null;
  }
}
