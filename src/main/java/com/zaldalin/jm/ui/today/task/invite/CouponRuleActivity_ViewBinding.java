/*
 * Connects the tv_refress view in a CouponRuleActivity layout to its onClick method through a
 * debouncing click listener. unbind detaches that listener and clears the target first, so a
 * second unbind throws IllegalStateException.
 */
package com.zaldalin.jm.ui.today.task.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class CouponRuleActivity_ViewBinding implements Unbinder {
  private CouponRuleActivity target;

  private View refreshView;

  public CouponRuleActivity_ViewBinding(final CouponRuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_refress, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CouponRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
