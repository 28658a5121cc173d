/*
 * Binds the title bar and coupon list fields of CouponTypeListActivity to their views, and wires
 * the scan_coupons view to scanCoupon through a debouncing click listener. unbind nulls the fields
 * and removes that listener. It clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.zaldalin.jm.ui.today.task.invite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class CouponTypeListActivity_ViewBinding implements Unbinder {
  private CouponTypeListActivity target;

  private View scanCouponsView;

  public CouponTypeListActivity_ViewBinding(final CouponTypeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, so the layout must
    // contain both ids with these classes.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mRvCouponTypeList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'mRvCouponTypeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.scan_coupons, "method 'scanCoupon'");
    scanCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    CouponTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvCouponTypeList = null;

    scanCouponsView.setOnClickListener(null);
    scanCouponsView = null;
  }
}
