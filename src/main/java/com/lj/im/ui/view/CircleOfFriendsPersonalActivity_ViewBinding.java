/*
 * Looks up the five bound views of CircleOfFriendsPersonalActivity by id in the source view and
 * stores them in the activity's fields. unbind clears those fields and can run only once.
 */
package com.lj.im.ui.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;
import com.lj.im.ui.widget.CommentInputView;
import com.lj.im.ui.widget.IMTitleBar;

public class CircleOfFriendsPersonalActivity_ViewBinding implements Unbinder {
  private CircleOfFriendsPersonalActivity target;


  public CircleOfFriendsPersonalActivity_ViewBinding(CircleOfFriendsPersonalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view is
    // not of the given class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_fcof_title, "field 'mTitleBar'", IMTitleBar.class);
    target.mCircleRv = Utils.findRequiredViewAsType(source, R.id.rv_fcof_circle, "field 'mCircleRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wrl_fcof_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mChatInputView = Utils.findRequiredViewAsType(source, R.id.civ_cof_comment, "field 'mChatInputView'", CommentInputView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleOfFriendsPersonalActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCircleRv = null;
    target.mRefreshLayout = null;
    target.mChatInputView = null;
    target.bodyLayout = null;
  }
}
