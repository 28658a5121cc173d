/*
 * Binds the contact search screen's list, search box, results container and empty tip into a
 * ContactSearchActivity's fields. It also wires the clear icon and the cancel label to
 * onDelClicked and onCancelClick. Every lookup is required, so the constructor fails if the layout
 * lacks any of these ids. unbind nulls the fields, detaches both listeners, and throws if called a
 * second time.
 */
package com.lj.im.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.im.R;

public class ContactSearchActivity_ViewBinding implements Unbinder {
  private ContactSearchActivity target;

  /**
   * Kept so that unbind can remove the listener; the clear icon and the cancel label are not
   * stored in the activity.
   */
  private View delView;

  private View cancelView;

  public ContactSearchActivity_ViewBinding(final ContactSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerContact = Utils.findRequiredViewAsType(source, R.id.recycler_contact, "field 'mRecyclerContact'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTxtEmptyTip = Utils.findRequiredViewAsType(source, R.id.txt_empty_tip, "field 'mTxtEmptyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_del, "method 'onDelClicked'");
    delView = view;
    // Debounced: after an accepted click, further clicks are dropped until the main thread
    // re-enables the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactSearchActivity target = this.target;
    // The target is nulled right after this check, so a second call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerContact = null;
    target.mEditSearch = null;
    target.mRlSearch = null;
    target.mTxtEmptyTip = null;

    delView.setOnClickListener(null);
    delView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
