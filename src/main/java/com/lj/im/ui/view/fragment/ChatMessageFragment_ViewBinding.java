/*
 * Connects ChatMessageFragment's title bar and list fields to views found by id in a given root
 * view, and unbind later clears them. Each lookup fails if the view is missing or has another
 * type.
 */
package com.lj.im.ui.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;

public class ChatMessageFragment_ViewBinding implements Unbinder {
  private ChatMessageFragment fragment;

  public ChatMessageFragment_ViewBinding(ChatMessageFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_chat_message_title, "field 'mTitleBar'", CustomTitleBar.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_chat_message, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatMessageFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the stored fragment first makes a second unbind call throw instead of nulling the
    // fields again.
    this.fragment = null;

    fragment.mTitleBar = null;
    fragment.mRecyclerView = null;
  }
}
