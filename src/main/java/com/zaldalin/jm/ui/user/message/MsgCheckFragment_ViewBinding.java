/*
 * Assigns the fragment's single required RecyclerView from the inflated root by ID and clears it
 * in unbind. MsgCheckFragment gets this through ButterKnife.bind and unbinds in onDestroyView; a
 * second unbind throws.
 */
package com.zaldalin.jm.ui.user.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class MsgCheckFragment_ViewBinding implements Unbinder {
  private MsgCheckFragment target;

  public MsgCheckFragment_ViewBinding(MsgCheckFragment target, View source) {
    this.target = target;

    target.mRecyclerMaterialAnaly = Utils.findRequiredViewAsType(source, R.id.recycler_material_analy, "field 'mRecyclerMaterialAnaly'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerMaterialAnaly = null;
  }
}
