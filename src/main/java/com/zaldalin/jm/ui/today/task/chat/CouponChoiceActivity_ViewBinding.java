/*
 * Looks up CouponChoiceActivity's title bar and coupon RecyclerView by id and assigns them to its
 * fields; unbind clears them and throws if called a second time. Both lookups are required, so a
 * missing id fails when the binding is built.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class CouponChoiceActivity_ViewBinding implements Unbinder {
  private CouponChoiceActivity target;

  public CouponChoiceActivity_ViewBinding(CouponChoiceActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mRvCouponTypeList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'mRvCouponTypeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvCouponTypeList = null;
  }
}
