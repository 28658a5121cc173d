/*
 * Connects HuaShuSearchActivity's five view fields to their layout views and routes the delete and
 * cancel clicks to onDelClicked and onCancelClick. The constructor does all lookups and listener
 * setup; unbind reverses them and may be called only once.
 */
package com.lj.im.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.im.R;

public class HuaShuSearchActivity_ViewBinding implements Unbinder {
  private HuaShuSearchActivity target;

  private View delView;

  private View cancelView;

  public HuaShuSearchActivity_ViewBinding(final HuaShuSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must provide every one of these views.
    target.mRecyclerContact = Utils.findRequiredViewAsType(source, R.id.recycler_contact, "field 'mRecyclerContact'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", LinearLayout.class);
    target.mTxtEmptyTip = Utils.findRequiredViewAsType(source, R.id.txt_empty_tip, "field 'mTxtEmptyTip'", TextView.class);
    target.mTxtContact = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'mTxtContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_del, "method 'onDelClicked'");
    delView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // clears the field only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    HuaShuSearchActivity target = this.target;
    // target is nulled before anything else, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerContact = null;
    target.mEditSearch = null;
    target.mRlSearch = null;
    target.mTxtEmptyTip = null;
    target.mTxtContact = null;

    // Listeners are detached so the retained views no longer reach the activity through these
    // click handlers.
    delView.setOnClickListener(null);
    delView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
