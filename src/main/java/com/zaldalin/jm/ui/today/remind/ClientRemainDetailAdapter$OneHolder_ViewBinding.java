/*
 * Fills and clears the view fields of ClientRemainDetailAdapter.OneHolder for ButterKnife. The
 * constructor looks up each field's view by id under the row's root view. unbind nulls every field
 * and drops the holder reference.
 */
package com.zaldalin.jm.ui.today.remind;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

public class ClientRemainDetailAdapter$OneHolder_ViewBinding implements Unbinder {
  private ClientRemainDetailAdapter.OneHolder target;

  public ClientRemainDetailAdapter$OneHolder_ViewBinding(ClientRemainDetailAdapter.OneHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the stated class.
    // The quoted field name is used in that error message.
    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'mImgPhoto'", CircleImageView.class);
    target.mTxtOption = Utils.findRequiredViewAsType(source, R.id.txt_option, "field 'mTxtOption'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.item = Utils.findRequiredViewAsType(source, R.id.rel_item_root, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClientRemainDetailAdapter.OneHolder target = this.target;
    // A binding can be cleared only once. A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPhoto = null;
    target.mTxtOption = null;
    target.mTxtName = null;
    target.mTxtContent = null;
    target.line = null;
    target.item = null;
  }
}
