/*
 * Binds a calendar cell holder's day text and round image to the views in that cell and sets both
 * back to null on unbind. A missing or wrongly typed view makes the lookup fail with the field's
 * name, and a second unbind throws IllegalStateException.
 */
package com.zaldalin.jm.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

public class HomeAdapter$ClientHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ClientHolder target;

  public HomeAdapter$ClientHolder_ViewBinding(HomeAdapter.ClientHolder target, View source) {
    this.target = target;

    target.mTxtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'mTxtIndex'", TextView.class);
    target.mImgKinger = Utils.findRequiredViewAsType(source, R.id.img_kinger, "field 'mImgKinger'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ClientHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtIndex = null;
    target.mImgKinger = null;
  }
}
