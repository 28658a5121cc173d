/*
 * Connects ClientInviteActivity's annotated fields to views in the inflated layout and sends
 * clicks on ll_success and btn_commit to onViewClicked. unbind undoes all of this. The constructor
 * fills every field by id and unbind sets them back to null, so the fields can be used only
 * between those two calls. The two clickable views are kept in fields of their own so their
 * listeners can be removed later.
 */
package com.zaldalin.jm.ui.today.task.invite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ClientInviteActivity_ViewBinding implements Unbinder {
  private ClientInviteActivity target;

  private View llSuccessView;

  private View btnCommitView;

  public ClientInviteActivity_ViewBinding(final ClientInviteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from source
    // or the view has a different type, so a layout mismatch shows up at bind time.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mRadioLeft = Utils.findRequiredViewAsType(source, R.id.radio_left, "field 'mRadioLeft'", RadioButton.class);
    target.mRadioRight = Utils.findRequiredViewAsType(source, R.id.radio_right, "field 'mRadioRight'", RadioButton.class);
    target.mGroupClientLink = Utils.findRequiredViewAsType(source, R.id.group_client_link, "field 'mGroupClientLink'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_success, "field 'mLlSuccess' and method 'onViewClicked'");
    target.mLlSuccess = Utils.castView(view, R.id.ll_success, "field 'mLlSuccess'", LinearLayout.class);
    // The view is kept so that unbind can detach its listener.
    llSuccessView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another one, so a quick
    // double tap does not open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlFail = Utils.findRequiredViewAsType(source, R.id.rl_fail, "field 'mRlFail'", RelativeLayout.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mTxtDate'", TextView.class);
    target.mTxtTitleFail = Utils.findRequiredViewAsType(source, R.id.txt_title_fail, "field 'mTxtTitleFail'", TextView.class);
    target.mEditFailReason = Utils.findRequiredViewAsType(source, R.id.edit_fail_reason, "field 'mEditFailReason'", EditText.class);
    target.mTxtCharCount = Utils.findRequiredViewAsType(source, R.id.txt_char_count, "field 'mTxtCharCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClientInviteActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRadioLeft = null;
    target.mRadioRight = null;
    target.mGroupClientLink = null;
    target.mLlSuccess = null;
    target.mRlFail = null;
    target.mTxtDate = null;
    target.mTxtTitleFail = null;
    target.mEditFailReason = null;
    target.mTxtCharCount = null;
    target.mBtnCommit = null;

    // Removing the listeners means the views no longer reach the activity through the click
    // callbacks that captured target.
    llSuccessView.setOnClickListener(null);
    llSuccessView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
