/*
 * Connects CircleOfFriendsFragment's five bound fields to views looked up by id in the fragment's
 * root view, and clears them again in unbind, which the fragment calls from onDestroyView.
 */
package com.lj.im.ui.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;
import com.lj.im.ui.widget.CommentInputView;
import com.lj.im.ui.widget.IMTitleBar;

public class CircleOfFriendsFragment_ViewBinding implements Unbinder {
  private CircleOfFriendsFragment fragment;

  public CircleOfFriendsFragment_ViewBinding(CircleOfFriendsFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all five views.
    fragment.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_fcof_title, "field 'mTitleBar'", IMTitleBar.class);
    fragment.mCircleRv = Utils.findRequiredViewAsType(source, R.id.rv_fcof_circle, "field 'mCircleRv'", RecyclerView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wrl_fcof_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mChatInputView = Utils.findRequiredViewAsType(source, R.id.civ_cof_comment, "field 'mChatInputView'", CommentInputView.class);
    fragment.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleOfFriendsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the stored fragment first makes a second unbind throw; after this, the fragment's
    // late callbacks find these fields null.
    this.fragment = null;

    fragment.mTitleBar = null;
    fragment.mCircleRv = null;
    fragment.mRefreshLayout = null;
    fragment.mChatInputView = null;
    fragment.bodyLayout = null;
  }
}
