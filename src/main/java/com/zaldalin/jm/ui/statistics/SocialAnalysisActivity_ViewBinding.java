/*
 * Binds the title bar, tab layout and view pager of SocialAnalysisActivity to views found by id
 * under the given root, and nulls them on unbind. ButterKnife's findRequiredViewAsType throws if
 * any of the three views is missing or has the wrong type.
 */
package com.zaldalin.jm.ui.statistics;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class SocialAnalysisActivity_ViewBinding implements Unbinder {
  private SocialAnalysisActivity target;

  public SocialAnalysisActivity_ViewBinding(SocialAnalysisActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SocialAnalysisActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
