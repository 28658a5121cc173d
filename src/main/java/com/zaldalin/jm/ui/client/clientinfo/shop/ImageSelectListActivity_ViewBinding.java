/*
 * Binds the activity's title bar field from the given view, and clears it again on unbind.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ImageSelectListActivity_ViewBinding implements Unbinder {
  private ImageSelectListActivity target;

  public ImageSelectListActivity_ViewBinding(ImageSelectListActivity target, View source) {
    this.target = target;

    // Fails with an exception if view_title is absent or is not a CustomTitleBar.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
  }

  @Override
  public void unbind() {
    ImageSelectListActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
  }
}
