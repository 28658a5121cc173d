/*
 * Binds the two image views of one ImgHolder row by looking them up by id and type in its item
 * view, and clears them again on unbind.
 */
package com.zaldalin.jm.ui.today.material.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class FodderAddImgAdapter$ImgHolder_ViewBinding implements Unbinder {
  private FodderAddImgAdapter.ImgHolder target;

  public FodderAddImgAdapter$ImgHolder_ViewBinding(FodderAddImgAdapter.ImgHolder target,
      View source) {
    this.target = target;

    target.mImgFodder1 = Utils.findRequiredViewAsType(source, R.id.img_fodder_1, "field 'mImgFodder1'", ImageView.class);
    target.mImgDel1 = Utils.findRequiredViewAsType(source, R.id.img_del_1, "field 'mImgDel1'", ImageView.class);
  }

  @Override
  public void unbind() {
    FodderAddImgAdapter.ImgHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgFodder1 = null;
    target.mImgDel1 = null;
  }
}
