/*
 * Binds the fragment's RecyclerView field from recy_buy_record, failing if that view is missing or
 * has the wrong type. unbind clears the field and throws if it is called a second time.
 */
package com.zaldalin.jm.ui.client.clientinfo.push;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class PushRecordFragment_ViewBinding implements Unbinder {
  private PushRecordFragment target;

  public PushRecordFragment_ViewBinding(PushRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_buy_record, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PushRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
