/*
 * Binds SettingActivity's title bar and two switch fields from a source view by id, and nulls them
 * in unbind. No listeners are set here. A second unbind throws IllegalStateException because the
 * target reference is cleared on the first call.
 */
package com.zaldalin.jm.ui.user.other;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", CustomTitleBar.class);
    target.switch_sound = Utils.findRequiredViewAsType(source, R.id.switch_sound, "field 'switch_sound'", SwitchCompat.class);
    target.switch_vibration = Utils.findRequiredViewAsType(source, R.id.switch_vibration, "field 'switch_vibration'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The cleared target reference marks bindings already removed, so a repeated unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.switch_sound = null;
    target.switch_vibration = null;
  }
}
