/*
 * Connects a ClientItemHolder to its layout. The constructor looks up the icon, name, count,
 * percent and divider views by id and assigns them to the holder's fields. unbind later clears
 * those fields so the holder no longer references the views.
 */
package com.zaldalin.jm.ui.statistics.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class ClientItemHolder_ViewBinding implements Unbinder {
  private ClientItemHolder target;

  public ClientItemHolder_ViewBinding(ClientItemHolder target, View source) {
    this.target = target;

    // The findRequired calls fail on the spot if an id is missing from the layout or has the wrong
    // view type, rather than leaving a null field.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
    target.mTxtPercent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'mTxtPercent'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws. Each binding can therefore be cleared
    // exactly once.
    ClientItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTxtName = null;
    target.mTxtNum = null;
    target.mTxtPercent = null;
    target.line = null;
  }
}
