/*
 * Wires the two bound fields of DiscountListActivity to their views inside the supplied root view,
 * and clears them again on unbind. Both lookups are required, so a layout missing either id fails
 * when the binding is constructed.
 */
package com.zaldalin.jm.ui.today.task.invite.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class DiscountListActivity_ViewBinding implements Unbinder {
  private DiscountListActivity target;

  public DiscountListActivity_ViewBinding(DiscountListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mRvCouponTypeList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'mRvCouponTypeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscountListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvCouponTypeList = null;
  }
}
