/*
 * Binds one FodderOneHolder row by finding its title text, mark text and divider view by id in the
 * item view, and sets the three fields back to null on unbind.
 */
package com.zaldalin.jm.ui.today.material.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class FodderOneAdapter$FodderOneHolder_ViewBinding implements Unbinder {
  private FodderOneAdapter.FodderOneHolder target;

  public FodderOneAdapter$FodderOneHolder_ViewBinding(FodderOneAdapter.FodderOneHolder target,
      View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtFodderMark = Utils.findRequiredViewAsType(source, R.id.txt_fodder_mark, "field 'mTxtFodderMark'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    FodderOneAdapter.FodderOneHolder target = this.target;
    // A repeated unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtFodderMark = null;
    target.mLine = null;
  }
}
