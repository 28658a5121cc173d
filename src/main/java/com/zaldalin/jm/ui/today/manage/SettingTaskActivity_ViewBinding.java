/*
 * Fills SettingTaskActivity's three view fields from the inflated layout and clears them again.
 * The constructor looks up each view by id and casts it to the field's type. unbind can run only
 * once: it nulls the stored target, so a second call throws IllegalStateException.
 */
package com.zaldalin.jm.ui.today.manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class SettingTaskActivity_ViewBinding implements Unbinder {
  private SettingTaskActivity target;

  public SettingTaskActivity_ViewBinding(SettingTaskActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message if the id is missing or has the wrong
    // type.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mTxtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'mTxtAdd'", TextView.class);
    target.mRecyclerTask = Utils.findRequiredViewAsType(source, R.id.recycler_task, "field 'mRecyclerTask'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTxtAdd = null;
    target.mRecyclerTask = null;
  }
}
