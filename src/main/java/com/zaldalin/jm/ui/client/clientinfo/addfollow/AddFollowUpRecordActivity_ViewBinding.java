/*
 * Connects the AddFollowUpRecordActivity fields to views in the inflated layout and routes clicks
 * on the save button and the three picker rows to onViewClicked, which switches on the view id.
 * unbind reverses both, clearing the fields and detaching the four listeners.
 */
package com.zaldalin.jm.ui.client.clientinfo.addfollow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class AddFollowUpRecordActivity_ViewBinding implements Unbinder {
  private AddFollowUpRecordActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners after the fields are
   * cleared.
   */
  private View btnSaveClickView;
  private View llTimeClickView;
  private View llNextTimeClickView;
  private View llNextTypeClickView;

  public AddFollowUpRecordActivity_ViewBinding(AddFollowUpRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    // One local is reused for each clickable view: found, cast into its field, remembered, then
    // given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's frame has
    // finished, which keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    llTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditResult = Utils.findRequiredViewAsType(source, R.id.edit_result, "field 'mEditResult'", EditText.class);
    target.mTxtResultCharCount = Utils.findRequiredViewAsType(source, R.id.txt_result_char_count, "field 'mTxtResultCharCount'", TextView.class);
    target.mTxtNextTime = Utils.findRequiredViewAsType(source, R.id.txt_next_time, "field 'mTxtNextTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next_time, "field 'mLlNextTime' and method 'onViewClicked'");
    target.mLlNextTime = Utils.castView(view, R.id.ll_next_time, "field 'mLlNextTime'", LinearLayout.class);
    llNextTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtNextType = Utils.findRequiredViewAsType(source, R.id.txt_next_type, "field 'mTxtNextType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next_type, "field 'mLlNextType' and method 'onViewClicked'");
    target.mLlNextType = Utils.castView(view, R.id.ll_next_type, "field 'mLlNextType'", LinearLayout.class);
    llNextTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mLlFollowResult is bound but has no click handler.
    target.mLlFollowResult = Utils.findRequiredViewAsType(source, R.id.ll_follow_result, "field 'mLlFollowResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddFollowUpRecordActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbind.
    target.mViewTitle = null;
    target.mBtnSave = null;
    target.mTxtTime = null;
    target.mLlTime = null;
    target.mEditResult = null;
    target.mTxtResultCharCount = null;
    target.mTxtNextTime = null;
    target.mLlNextTime = null;
    target.mTxtNextType = null;
    target.mLlNextType = null;
    target.mLlFollowResult = null;

    // Each listener is removed before the saved view is dropped, so the views no longer call back
    // into the activity.
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    llTimeClickView.setOnClickListener(null);
    llTimeClickView = null;
    llNextTimeClickView.setOnClickListener(null);
    llNextTimeClickView = null;
    llNextTypeClickView.setOnClickListener(null);
    llNextTypeClickView = null;
  }
}
