/*
 * Gives AbandonFragment its RecyclerView from the inflated view; findRequiredViewAsType throws if
 * recy_buy_record is missing or is not a RecyclerView.
 */
package com.zaldalin.jm.ui.client.clientinfo.abandon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class AbandonFragment_ViewBinding implements Unbinder {
  private AbandonFragment target;

  public AbandonFragment_ViewBinding(AbandonFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_buy_record, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbandonFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
