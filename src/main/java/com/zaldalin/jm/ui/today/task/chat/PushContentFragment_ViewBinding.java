/*
 * Puts the rv_push_contents view into PushContentFragment's mPushContents field when constructed,
 * and unbind sets the field back to null, throwing IllegalStateException if unbind is called a
 * second time.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zaldalin.jm.R;

public class PushContentFragment_ViewBinding implements Unbinder {
  private PushContentFragment target;

  public PushContentFragment_ViewBinding(PushContentFragment target, View source) {
    this.target = target;

    target.mPushContents = Utils.findRequiredViewAsType(source, R.id.rv_push_contents, "field 'mPushContents'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PushContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPushContents = null;
  }
}
