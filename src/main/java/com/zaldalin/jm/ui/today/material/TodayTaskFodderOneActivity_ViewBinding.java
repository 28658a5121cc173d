/*
 * Binds TodayTaskFodderOneActivity's title bar and material list from a source view into the
 * activity's fields, and unbind sets them back to null. Butter Knife's required-view lookup throws
 * during construction if either id is missing or has the wrong view type.
 */
package com.zaldalin.jm.ui.today.material;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class TodayTaskFodderOneActivity_ViewBinding implements Unbinder {
  private TodayTaskFodderOneActivity target;

  public TodayTaskFodderOneActivity_ViewBinding(TodayTaskFodderOneActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mRecyclerFodderOne = Utils.findRequiredViewAsType(source, R.id.recycler_fodder_one, "field 'mRecyclerFodderOne'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TodayTaskFodderOneActivity target = this.target;
    // The stored target is cleared before the fields, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerFodderOne = null;
  }
}
