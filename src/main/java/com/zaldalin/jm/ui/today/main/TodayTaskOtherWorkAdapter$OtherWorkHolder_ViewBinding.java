/*
 * Finds the count and title TextViews of a TodayTaskOtherWorkAdapter.OtherWorkHolder by id and
 * assigns them. It fails when a view is missing or has another type. unbind clears the target and
 * both fields, and it throws IllegalStateException if it is called a second time.
 */
package com.zaldalin.jm.ui.today.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class TodayTaskOtherWorkAdapter$OtherWorkHolder_ViewBinding implements Unbinder {
  private TodayTaskOtherWorkAdapter.OtherWorkHolder target;

  public TodayTaskOtherWorkAdapter$OtherWorkHolder_ViewBinding(
      TodayTaskOtherWorkAdapter.OtherWorkHolder target, View source) {
    this.target = target;

    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'mTxtCount'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayTaskOtherWorkAdapter.OtherWorkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCount = null;
    target.mTxtTitle = null;
  }
}
