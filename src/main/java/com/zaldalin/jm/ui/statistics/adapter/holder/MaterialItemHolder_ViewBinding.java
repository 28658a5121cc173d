/*
 * Connects a MaterialItemHolder to its layout. The constructor looks up the five row views by id
 * and writes them into the holder's fields. unbind clears both the holder reference and those
 * fields, and a second call throws.
 */
package com.zaldalin.jm.ui.statistics.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class MaterialItemHolder_ViewBinding implements Unbinder {
  private MaterialItemHolder target;

  public MaterialItemHolder_ViewBinding(MaterialItemHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately if its id is absent or its view type differs, so the holder
    // never gets null or mistyped fields.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
    target.mTxtPercent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'mTxtPercent'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    // The target is read, checked and nulled before the fields are cleared; that is why a repeated
    // call reaches the exception.
    MaterialItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTxtName = null;
    target.mTxtNum = null;
    target.mTxtPercent = null;
    target.line = null;
  }
}
