/*
 * Binds the title bar with id view_title from the source view into the activity's mViewTitle
 * field, failing if that view is missing or of another type; unbind clears the field once and
 * throws on any later call.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ImagePreviewListActivity_ViewBinding implements Unbinder {
  private ImagePreviewListActivity target;

  public ImagePreviewListActivity_ViewBinding(ImagePreviewListActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
  }

  @Override
  public void unbind() {
    ImagePreviewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
  }
}
