/*
 * Binds the activity's title bar and recycler view fields to the views with matching ids in the
 * source view, and unbind clears them. Utils.findRequiredViewAsType fails if a view is missing or
 * has another type, naming the field in its message. A second unbind throws IllegalStateException,
 * because the first unbind nulls target.
 */
package com.zaldalin.jm.ui.statistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class CustomerAnalysisActivity_ViewBinding implements Unbinder {
  private CustomerAnalysisActivity target;

  public CustomerAnalysisActivity_ViewBinding(CustomerAnalysisActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_client_analy, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerView = null;
  }
}
