/*
 * Binds the title bar, list and refresh view of the action center layout to ActionCenterActivity's
 * fields, failing at bind time if any id is missing or of the wrong type, and clears them in
 * unbind.
 */
package com.zaldalin.jm.ui.today.active;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ActionCenterActivity_ViewBinding implements Unbinder {
  private ActionCenterActivity target;

  /**
   * All three views are required, so the activity's fields are non-null once the constructor
   * returns.
   */
  public ActionCenterActivity_ViewBinding(ActionCenterActivity target, View source) {
    this.target = target;

    target.mViewTitle =
        Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recy_action_center, "field 'mRecyclerView'", RecyclerView.class);
    target.mXrefreshview =
        Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'mXrefreshview'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    ActionCenterActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerView = null;
    target.mXrefreshview = null;
  }
}
