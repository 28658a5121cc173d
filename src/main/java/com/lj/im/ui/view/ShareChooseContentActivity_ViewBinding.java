/*
 * ButterKnife binding for ShareChooseContentActivity. The constructor finds the required views in
 * the root and assigns the send button, search box, both lists and the empty-tip text to the
 * activity's fields. It routes clicks on the send button to onChooseClick and clicks on the back
 * view to onShareBackClick. unbind reverses this: it clears the fields, detaches both click
 * listeners and refuses a second call.
 */
package com.lj.im.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.im.R;

public class ShareChooseContentActivity_ViewBinding implements Unbinder {
  private ShareChooseContentActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View shareSendView;

  /**
   * The back view has no activity field, so this is the only reference unbind can use to detach
   * its listener.
   */
  private View shareBackView;

  public ShareChooseContentActivity_ViewBinding(final ShareChooseContentActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_share_send, "field 'btnShare' and method 'onChooseClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share_send, "field 'btnShare'", Button.class);
    shareSendView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before clicks are
    // re-enabled after the previous one, so a fast double tap calls onChooseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChooseClick(clicked);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_search_contact, "field 'mEditText'", EditText.class);
    target.mRecyLocal = Utils.findRequiredViewAsType(source, R.id.recy_local_contact, "field 'mRecyLocal'", RecyclerView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.txt_empty_tip, "field 'mEmptyText'", TextView.class);
    target.mRecyHead = Utils.findRequiredViewAsType(source, R.id.rcy_choose_horizontal, "field 'mRecyHead'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_back, "method 'onShareBackClick'");
    shareBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareChooseContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShare = null;
    target.mEditText = null;
    target.mRecyLocal = null;
    target.mEmptyText = null;
    target.mRecyHead = null;

    shareSendView.setOnClickListener(null);
    shareSendView = null;
    shareBackView.setOnClickListener(null);
    shareBackView = null;
  }
}
