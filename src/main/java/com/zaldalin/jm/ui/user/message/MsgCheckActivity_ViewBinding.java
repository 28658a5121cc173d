/*
 * Assigns the title bar, ViewPager and TabLayout of MsgCheckActivity from the inflated layout by
 * ID. Each is required, so a missing or wrongly typed view throws in the constructor. unbind nulls
 * the three fields and clears target, so a second call throws IllegalStateException.
 */
package com.zaldalin.jm.ui.user.message;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

/** 个人中心 -> 消息审核
 */
public class MsgCheckActivity_ViewBinding implements Unbinder {
  private MsgCheckActivity target;

  public MsgCheckActivity_ViewBinding(MsgCheckActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mVpMsgCheck = Utils.findRequiredViewAsType(source, R.id.vp_msg_check, "field 'mVpMsgCheck'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MsgCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind detectable.
    this.target = null;

    target.mViewTitle = null;
    target.mVpMsgCheck = null;
    target.mTabLayout = null;
  }
}
