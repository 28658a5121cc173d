/*
 * Fills CouponDetailActivity's title bar and coupon list fields from the inflated layout by id,
 * and unbind sets them back to null. unbind throws if it is called a second time.
 */
package com.zaldalin.jm.ui.today.task.invite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at bind time with the field's name in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mRvCouponTypeList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'mRvCouponTypeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvCouponTypeList = null;
  }
}
