/*
 * Binds TodayTaskFodderCenterActivity's title bar and recycler view from a source view into the
 * activity's fields, and clears them on unbind. Each lookup uses Butter Knife's required-view
 * check, so a missing id or a view of another type throws during construction.
 */
package com.zaldalin.jm.ui.today.material;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class TodayTaskFodderCenterActivity_ViewBinding implements Unbinder {
  private TodayTaskFodderCenterActivity target;

  public TodayTaskFodderCenterActivity_ViewBinding(TodayTaskFodderCenterActivity target,
      View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mRecyclerViewFodderCenter = Utils.findRequiredViewAsType(source, R.id.recycler_fodder_center, "field 'mRecyclerViewFodderCenter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TodayTaskFodderCenterActivity target = this.target;
    // A second call finds target already null and throws, so one binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerViewFodderCenter = null;
  }
}
