/*
 * Connects a CustomerSortItemHolder to its layout. The constructor finds each required view by id
 * and stores it in the holder's icon, name, count, percent and divider fields. unbind later nulls
 * all five fields and drops the holder reference, so these views are not reachable through the
 * binding afterwards.
 */
package com.zaldalin.jm.ui.statistics.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class CustomerSortItemHolder_ViewBinding implements Unbinder {
  private CustomerSortItemHolder target;

  public CustomerSortItemHolder_ViewBinding(CustomerSortItemHolder target, View source) {
    this.target = target;

    // If a required id is missing or has another type, the lookup fails immediately instead of
    // binding null.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
    target.mTxtPercent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'mTxtPercent'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    // Copying the target and clearing it first makes a repeated unbind hit the null check and
    // throw.
    CustomerSortItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTxtName = null;
    target.mTxtNum = null;
    target.mTxtPercent = null;
    target.line = null;
  }
}
