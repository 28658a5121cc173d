/*
 * Fills LongTextActivity's two fields from the layout by id, throwing if either id is missing, and
 * unbind sets them back to null.
 */
package com.lj.im.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;
import com.lj.im.ui.widget.autolink.AutoLinkTextView;

public class LongTextActivity_ViewBinding implements Unbinder {
  private LongTextActivity target;

  public LongTextActivity_ViewBinding(LongTextActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_fcof_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", AutoLinkTextView.class);
  }

  @Override
  public void unbind() {
    LongTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws at the guard above.
    this.target = null;

    target.mTitleBar = null;
    target.tv_content = null;
  }
}
