/*
 * Binds one FodderCenterHolder row by looking up the type tile layout, the title text, the
 * attention text and the divider view by id in the item view. The first three are also checked for
 * type. All four are set back to null on unbind.
 */
package com.zaldalin.jm.ui.today.material.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class FodderCenterAdapter$FodderCenterHolder_ViewBinding implements Unbinder {
  private FodderCenterAdapter.FodderCenterHolder target;

  public FodderCenterAdapter$FodderCenterHolder_ViewBinding(
      FodderCenterAdapter.FodderCenterHolder target, View source) {
    this.target = target;

    target.mImgFodderType = Utils.findRequiredViewAsType(source, R.id.img_fodder_type, "field 'mImgFodderType'", RelativeLayout.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtAttention = Utils.findRequiredViewAsType(source, R.id.txt_attention, "field 'mTxtAttention'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    FodderCenterAdapter.FodderCenterHolder target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgFodderType = null;
    target.mTxtTitle = null;
    target.mTxtAttention = null;
    target.mLine = null;
  }
}
