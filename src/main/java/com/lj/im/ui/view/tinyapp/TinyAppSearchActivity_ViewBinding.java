/*
 * Connects TinyAppSearchActivity's five @BindView fields and its two @OnClick methods to the
 * inflated layout when ButterKnife.bind runs. Each click listener is a DebouncingOnClickListener,
 * which drops a click that follows another too quickly, and forwards to onDelClicked or
 * onCancelClick. unbind nulls the fields, detaches both listeners and clears the target, so
 * calling it twice throws IllegalStateException.
 */
package com.lj.im.ui.view.tinyapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.im.R;

public class TinyAppSearchActivity_ViewBinding implements Unbinder {
  private TinyAppSearchActivity target;

  /**
   * Kept, like txtCancelView, only so unbind can remove the listener set on it.
   */
  private View imgDelView;

  private View txtCancelView;

  public TinyAppSearchActivity_ViewBinding(final TinyAppSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerContact = Utils.findRequiredViewAsType(source, R.id.recycler_contact, "field 'mRecyclerContact'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTxtEmptyTip = Utils.findRequiredViewAsType(source, R.id.txt_empty_tip, "field 'mTxtEmptyTip'", TextView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'txtContact'", TextView.class);
    // The description string names the method that needs this view, so a missing id reports which
    // @OnClick failed.
    view = Utils.findRequiredView(source, R.id.img_del, "method 'onDelClicked'");
    imgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDelClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onCancelClick'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    TinyAppSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerContact = null;
    target.mEditSearch = null;
    target.mRlSearch = null;
    target.mTxtEmptyTip = null;
    target.txtContact = null;

    // Removing the listeners releases the anonymous classes that hold the final target reference.
    imgDelView.setOnClickListener(null);
    imgDelView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
