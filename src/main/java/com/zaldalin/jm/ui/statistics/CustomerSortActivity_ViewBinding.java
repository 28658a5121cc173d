/*
 * Binds the title bar and recycler view of CustomerSortActivity to views found by id under the
 * given root, and nulls them on unbind. ButterKnife's findRequiredViewAsType throws if either view
 * is missing or has the wrong type.
 */
package com.zaldalin.jm.ui.statistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class CustomerSortActivity_ViewBinding implements Unbinder {
  private CustomerSortActivity target;

  public CustomerSortActivity_ViewBinding(CustomerSortActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_material_analy, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerSortActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerView = null;
  }
}
