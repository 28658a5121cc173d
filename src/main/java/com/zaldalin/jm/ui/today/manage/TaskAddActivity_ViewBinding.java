/*
 * Connects TaskAddActivity's six view fields to the inflated layout. Clicks on the start date, end
 * date, unit and save views are routed to the activity's onViewClicked. Each clickable view is
 * found, cast into its field and also kept in a private field here, so unbind can detach its
 * listener later. unbind nulls the target's fields and removes the four listeners. It can run only
 * once: the second call finds target null and throws IllegalStateException.
 */
package com.zaldalin.jm.ui.today.manage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class TaskAddActivity_ViewBinding implements Unbinder {
  private TaskAddActivity target;

  private View startTimeView;
  private View endTimeView;
  private View unitView;
  private View saveView;

  public TaskAddActivity_ViewBinding(final TaskAddActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    View view;
    // The required lookup throws if the id is absent. Its message names both the field and the
    // click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.txt_time_start, "field 'mTxtTimeStart' and method 'onViewClicked'");
    target.mTxtTimeStart = Utils.castView(view, R.id.txt_time_start, "field 'mTxtTimeStart'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier debounced click is
    // still pending. This cuts down on double actions from fast repeat taps, such as two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_time_end, "field 'mTxtTimeEnd' and method 'onViewClicked'");
    target.mTxtTimeEnd = Utils.castView(view, R.id.txt_time_end, "field 'mTxtTimeEnd'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The task name field has no click binding, so it is not kept for unbinding.
    target.mEditTaskName = Utils.findRequiredViewAsType(source, R.id.edit_task_name, "field 'mEditTaskName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_unit, "field 'mTxtUnit' and method 'onViewClicked'");
    target.mTxtUnit = Utils.castView(view, R.id.txt_unit, "field 'mTxtUnit'", TextView.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTxtTimeStart = null;
    target.mTxtTimeEnd = null;
    target.mEditTaskName = null;
    target.mTxtUnit = null;
    target.mBtnSave = null;

    // Removing the listeners drops their references to target, which could otherwise keep the
    // finished activity reachable through the views.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
