/*
 * Connects PushChooseContentActivity's annotated fields to views found by id in the inflated
 * layout, and attaches click handlers for the send and back views. Missing views make the Utils
 * lookups throw in the constructor. unbind nulls the fields and detaches the handlers, and it can
 * run only once per instance.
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

public class PushChooseContentActivity_ViewBinding implements Unbinder {
  private PushChooseContentActivity target;

  /**
   * Kept so that unbind can remove the click listeners from these views.
   */
  private View viewShareSend;

  private View viewShareBack;

  public PushChooseContentActivity_ViewBinding(final PushChooseContentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_share_send, "field 'btnShare' and method 'onChooseClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share_send, "field 'btnShare'", Button.class);
    viewShareSend = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous click has been
    // handled, so a quick double tap calls onChooseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_search_contact, "field 'mEditText'", EditText.class);
    target.mRecyLocal = Utils.findRequiredViewAsType(source, R.id.recy_local_contact, "field 'mRecyLocal'", RecyclerView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.txt_empty_tip, "field 'mEmptyText'", TextView.class);
    target.mRecyHead = Utils.findRequiredViewAsType(source, R.id.rcy_choose_horizontal, "field 'mRecyHead'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_back, "method 'onShareBackClick'");
    viewShareBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PushChooseContentActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShare = null;
    target.mEditText = null;
    target.mRecyLocal = null;
    target.mEmptyText = null;
    target.mRecyHead = null;

    viewShareSend.setOnClickListener(null);
    viewShareSend = null;
    viewShareBack.setOnClickListener(null);
    viewShareBack = null;
  }
}
