/*
 * Binds MsgListAdapter.MsgOneHolder's date heading and nested message list by id when the holder
 * calls ButterKnife.bind, and nulls both on unbind. Unbinding twice throws IllegalStateException
 * since the target is cleared first.
 */
package com.zaldalin.jm.ui.user.message.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomFitListView;
import com.zaldalin.jm.R;

public class MsgListAdapter$MsgOneHolder_ViewBinding implements Unbinder {
  private MsgListAdapter.MsgOneHolder target;

  public MsgListAdapter$MsgOneHolder_ViewBinding(MsgListAdapter.MsgOneHolder target, View source) {
    this.target = target;

    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mTxtDate'", TextView.class);
    // Fails when the id is absent or the view is not a CustomFitListView.
    target.mMsgList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'mMsgList'", CustomFitListView.class);
  }

  @Override
  public void unbind() {
    MsgListAdapter.MsgOneHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDate = null;
    target.mMsgList = null;
  }
}
