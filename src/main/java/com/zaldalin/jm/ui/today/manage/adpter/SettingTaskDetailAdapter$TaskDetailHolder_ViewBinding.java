/*
 * Connects the check box and number field of SettingTaskDetailAdapter.TaskDetailHolder to views in
 * an inflated row by id, and sets both fields to null on unbind.
 */
package com.zaldalin.jm.ui.today.manage.adpter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class SettingTaskDetailAdapter$TaskDetailHolder_ViewBinding implements Unbinder {
  private SettingTaskDetailAdapter.TaskDetailHolder target;

  public SettingTaskDetailAdapter$TaskDetailHolder_ViewBinding(
      SettingTaskDetailAdapter.TaskDetailHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the required type, so the
    // layout must contain both ids.
    target.mCheckName = Utils.findRequiredViewAsType(source, R.id.check_name, "field 'mCheckName'", CheckBox.class);
    target.mEditNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'mEditNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingTaskDetailAdapter.TaskDetailHolder target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckName = null;
    target.mEditNumber = null;
  }
}
