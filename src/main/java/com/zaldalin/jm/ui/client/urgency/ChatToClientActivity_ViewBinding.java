/*
 * Binds the activity's title bar and RecyclerView fields to views found by id under the given
 * root, each checked against its expected type. unbind clears both fields and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.zaldalin.jm.ui.client.urgency;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ChatToClientActivity_ViewBinding implements Unbinder {
  private ChatToClientActivity target;

  public ChatToClientActivity_ViewBinding(ChatToClientActivity target, View source) {
    this.target = target;

    target.mRecyView = Utils.findRequiredViewAsType(source, R.id.recy_chat_to_client, "field 'mRecyView'", RecyclerView.class);
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
  }

  @Override
  public void unbind() {
    ChatToClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyView = null;
    target.mViewTitle = null;
  }
}
