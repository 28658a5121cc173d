/*
 * Connects an AddPushTxtActivity to its layout. The constructor finds each required view by id and
 * assigns it to the activity's field with a type check. Clicks on the send-time text, the send-to
 * field and the commit button all go to the activity's onViewClick. unbind reverses this by
 * clearing the fields and click listeners, and it may be called only once.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class AddPushTxtActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private AddPushTxtActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the two fields below.
   */
  private View viewSendTime;

  private View viewSendTo;

  private View viewCommit;

  public AddPushTxtActivity_ViewBinding(final AddPushTxtActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_msg_content, "field 'mEtContent'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_msg_title, "field 'mEtTitle'", EditText.class);
    // Looked up as a plain View first because this view is both a field and a click target. The
    // description string is what the error names if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_msg_send_time, "field 'mTvSendTime' and method 'onViewClick'");
    target.mTvSendTime = Utils.castView(view, R.id.tv_msg_send_time, "field 'mTvSendTime'", TextView.class);
    viewSendTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_msg_send_to, "field 'mEtSendTo' and method 'onViewClick'");
    target.mEtSendTo = Utils.castView(view, R.id.et_msg_send_to, "field 'mEtSendTo'", TextView.class);
    viewSendTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The commit button is only a click target, so no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddPushTxtActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtContent = null;
    target.mEtTitle = null;
    target.mTvSendTime = null;
    target.mEtSendTo = null;

    viewSendTime.setOnClickListener(null);
    viewSendTime = null;
    viewSendTo.setOnClickListener(null);
    viewSendTo = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
