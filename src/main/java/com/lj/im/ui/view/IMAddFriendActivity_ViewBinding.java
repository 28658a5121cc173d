/*
 * Connects IMAddFriendActivity's four view fields to their layout views and routes the delete
 * icon's clicks to onDelClicked. Everything is set up in the constructor, and unbind clears it
 * once.
 */
package com.lj.im.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;

public class IMAddFriendActivity_ViewBinding implements Unbinder {
  private IMAddFriendActivity target;

  private View delView;

  public IMAddFriendActivity_ViewBinding(final IMAddFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, so a layout lacking
    // one of these fails while binding.
    target.mRecyclerContact = Utils.findRequiredViewAsType(source, R.id.recycler_contact, "field 'mRecyclerContact'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.txtFriendTip = Utils.findRequiredViewAsType(source, R.id.txt_friend_tip, "field 'txtFriendTip'", TextView.class);
    target.mMustomTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_add_friend, "field 'mMustomTitleBar'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.img_del, "method 'onDelClicked'");
    delView = view;
    // The debouncing listener drops a click arriving too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IMAddFriendActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerContact = null;
    target.mEditSearch = null;
    target.txtFriendTip = null;
    target.mMustomTitleBar = null;

    // The click listener is removed so the delete icon no longer calls into the activity.
    delView.setOnClickListener(null);
    delView = null;
  }
}
