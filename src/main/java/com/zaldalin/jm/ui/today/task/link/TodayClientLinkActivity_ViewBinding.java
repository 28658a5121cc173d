/*
 * Looks up four required views by id in the source view and assigns them to the activity's title
 * bar, left and right radio buttons, and radio group fields. unbind sets all four fields back to
 * null and clears the stored target. Because the target is cleared on the first call, a second
 * unbind on the same binding throws instead of silently doing nothing.
 */
package com.zaldalin.jm.ui.today.task.link;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class TodayClientLinkActivity_ViewBinding implements Unbinder {
  private TodayClientLinkActivity target;

  @UiThread
  public TodayClientLinkActivity_ViewBinding(TodayClientLinkActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mRadioLeft = Utils.findRequiredViewAsType(source, R.id.radio_left, "field 'mRadioLeft'", RadioButton.class);
    target.mRadioRight = Utils.findRequiredViewAsType(source, R.id.radio_right, "field 'mRadioRight'", RadioButton.class);
    target.mGroupClientLink = Utils.findRequiredViewAsType(source, R.id.group_client_link, "field 'mGroupClientLink'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayClientLinkActivity target = this.target;
    // The target is cleared before the fields are nulled, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRadioLeft = null;
    target.mRadioRight = null;
    target.mGroupClientLink = null;
  }
}
