/*
 * Fills MsgActivity's title bar and recycler view fields from the inflated layout by ID, throwing
 * if either is missing or has the wrong type. unbind clears both fields and may be called only
 * once.
 */
package com.zaldalin.jm.ui.user.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

/** 消息列表
 */
public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mRecyclerMsg = Utils.findRequiredViewAsType(source, R.id.recycler_msg, "field 'mRecyclerMsg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    // A second unbind finds target null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerMsg = null;
  }
}
