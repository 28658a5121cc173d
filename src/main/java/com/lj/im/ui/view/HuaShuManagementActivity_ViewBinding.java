/*
 * Binds the HuaShu screen's title bar and pull-to-refresh layout into a HuaShuManagementActivity's
 * fields; both are required views. The expandable list is not bound here, since the activity looks
 * it up itself. unbind nulls both fields and throws on a second call; no listeners are wired, so
 * none need removing.
 */
package com.lj.im.ui.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;

public class HuaShuManagementActivity_ViewBinding implements Unbinder {
  private HuaShuManagementActivity target;

  public HuaShuManagementActivity_ViewBinding(HuaShuManagementActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_acc_header, "field 'mTitleBar'", CustomTitleBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.speech_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HuaShuManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRefreshLayout = null;
  }
}
