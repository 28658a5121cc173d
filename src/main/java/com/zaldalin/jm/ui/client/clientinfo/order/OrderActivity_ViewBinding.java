/*
 * Looks up OrderActivity's views by id in the source view and assigns them to the activity's
 * fields. A lookup fails with a message naming the field if a required view is missing or has the
 * wrong type. The delivery-time text and the save button get debouncing listeners that forward to
 * onViewClicked. unbind reverses all of this: it nulls every bound field and detaches both
 * listeners, and it may run only once.
 */
package com.zaldalin.jm.ui.client.clientinfo.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewDeliverTime;

  /**
   * Kept for the same reason as viewDeliverTime: unbind needs it to remove the save listener.
   */
  private View viewSave;

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mEditFodder = Utils.findRequiredViewAsType(source, R.id.edit_fodder, "field 'mEditFodder'", EditText.class);
    // This view is both a bound field and a click target, so it is first found as a plain View to
    // attach the listener and then cast for the field.
    viewDeliverTime = Utils.findRequiredView(source, R.id.txt_next_type, "field 'mTvDeliverTime' and method 'onViewClicked'");
    target.mTvDeliverTime = Utils.castView(viewDeliverTime, R.id.txt_next_type, "field 'mTvDeliverTime'", TextView.class);
    viewDeliverTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.edit_client_remark, "field 'mEditRemark'", EditText.class);
    target.mTxtCharCount = Utils.findRequiredViewAsType(source, R.id.txt_char_count, "field 'mTxtCharCount'", TextView.class);
    target.mTvSofa = Utils.findRequiredViewAsType(source, R.id.tv_order_product_sofa, "field 'mTvSofa'", TextView.class);
    target.mTvMattress = Utils.findRequiredViewAsType(source, R.id.tv_order_product_mattress, "field 'mTvMattress'", TextView.class);
    target.mTvBedstead = Utils.findRequiredViewAsType(source, R.id.tv_order_product_bedstead, "field 'mTvBedstead'", TextView.class);
    target.mTvChair = Utils.findRequiredViewAsType(source, R.id.tv_order_product_chair, "field 'mTvChair'", TextView.class);
    target.mTvOthers = Utils.findRequiredViewAsType(source, R.id.tv_order_product_others, "field 'mTvOthers'", TextView.class);
    // The save button has no field; it is bound only to forward clicks.
    viewSave = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mEditFodder = null;
    target.mTvDeliverTime = null;
    target.mEditRemark = null;
    target.mTxtCharCount = null;
    target.mTvSofa = null;
    target.mTvMattress = null;
    target.mTvBedstead = null;
    target.mTvChair = null;
    target.mTvOthers = null;

    // Clearing the listeners drops the anonymous classes that hold the activity.
    viewDeliverTime.setOnClickListener(null);
    viewDeliverTime = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
