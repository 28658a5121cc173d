/*
 * Connects MsgOneListActivity's two view fields to the views with matching ids in the given
 * layout, and clears them on unbind. A second unbind throws IllegalStateException because the
 * target reference is already null.
 */
package com.zaldalin.jm.ui.user.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class MsgOneListActivity_ViewBinding implements Unbinder {
  private MsgOneListActivity target;

  public MsgOneListActivity_ViewBinding(MsgOneListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", CustomTitleBar.class);
    target.recyclerMsgType = Utils.findRequiredViewAsType(source, R.id.recycler_msg_type_list, "field 'recyclerMsgType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgOneListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.recyclerMsgType = null;
  }
}
