/*
 * Connects the three TextView fields of SettingTaskAdapter.TaskHolder to views in an inflated row,
 * looked up by id, and clears them again on unbind. The constructor does all the lookups, and
 * unbind may be called only once.
 */
package com.zaldalin.jm.ui.today.manage.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class SettingTaskAdapter$TaskHolder_ViewBinding implements Unbinder {
  private SettingTaskAdapter.TaskHolder target;

  public SettingTaskAdapter$TaskHolder_ViewBinding(SettingTaskAdapter.TaskHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mEditCount = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'mEditCount'", TextView.class);
    target.mTxtSetting = Utils.findRequiredViewAsType(source, R.id.txt_setting, "field 'mTxtSetting'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingTaskAdapter.TaskHolder target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mEditCount = null;
    target.mTxtSetting = null;
  }
}
