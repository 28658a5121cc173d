/*
 * Binds the send screen's views to the activity's fields and routes clicks on the send button to
 * onViewClicked. unbind clears the fields and detaches that click listener.
 */
package com.zaldalin.jm.ui.today.regards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class TodaySendMsgActivity_ViewBinding implements Unbinder {
  private TodaySendMsgActivity target;

  /**
   * Kept so unbind can remove the click listener, whose anonymous class holds the activity as
   * target.
   */
  private View sentButtonView;

  public TodaySendMsgActivity_ViewBinding(final TodaySendMsgActivity target, View source) {
    this.target = target;

    target.mRecyclerHome = Utils.findRequiredViewAsType(source, R.id.reycler_home, "field 'mRecyclerHome'", RecyclerView.class);
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mRlCleader = Utils.findRequiredViewAsType(source, R.id.rl_cleader, "field 'mRlCleader'", RelativeLayout.class);
    View view;
    // The button is looked up once as a plain view and then cast, so the field and the listener
    // share the same view. A missing id or a view of another class throws IllegalStateException
    // naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_sent, "field 'mBtnSent' and method 'onViewClicked'");
    target.mBtnSent = Utils.castView(view, R.id.btn_sent, "field 'mBtnSent'", Button.class);
    sentButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMsgTitle = Utils.findRequiredViewAsType(source, R.id.txt_msg_title, "field 'mMsgTitle'", EditText.class);
    target.mMsgContent = Utils.findRequiredViewAsType(source, R.id.txt_msg_content, "field 'mMsgContent'", EditText.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_fodder_year_month, "field 'mDate'", TextView.class);
  }

  @Override
  public void unbind() {
    TodaySendMsgActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerHome = null;
    target.mViewTitle = null;
    target.mRlCleader = null;
    target.mBtnSent = null;
    target.mMsgTitle = null;
    target.mMsgContent = null;
    target.mDate = null;

    // The listener is removed after the fields are nulled, so a late click can no longer call
    // onViewClicked on an activity whose EditText fields are now null.
    sentButtonView.setOnClickListener(null);
    sentButtonView = null;
  }
}
