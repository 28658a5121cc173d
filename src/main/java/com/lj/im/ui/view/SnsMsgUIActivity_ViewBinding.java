/*
 * Binds the three views that SnsMsgUIActivity declares with @BindView. The constructor looks up
 * each id in the source view, stores it in the activity's field and fails if one is absent. unbind
 * clears those fields and drops the target.
 */
package com.lj.im.ui.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;

public class SnsMsgUIActivity_ViewBinding implements Unbinder {
  private SnsMsgUIActivity target;

  public SnsMsgUIActivity_ViewBinding(SnsMsgUIActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mResultRv = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mResultRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SnsMsgUIActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mResultRv = null;
    target.mRefresh = null;
  }
}
