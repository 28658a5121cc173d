/*
 * Binds the title bar and recycler view of MaterialAnalysisActivity to views found by id under the
 * given root, and clears them on unbind. ButterKnife's findRequiredViewAsType throws if a required
 * view is missing or has a different type.
 */
package com.zaldalin.jm.ui.statistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class MaterialAnalysisActivity_ViewBinding implements Unbinder {
  private MaterialAnalysisActivity target;

  public MaterialAnalysisActivity_ViewBinding(MaterialAnalysisActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mRecyclerMaterialAnaly = Utils.findRequiredViewAsType(source, R.id.recycler_material_analy, "field 'mRecyclerMaterialAnaly'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaterialAnalysisActivity target = this.target;
    // Calling unbind twice throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerMaterialAnaly = null;
  }
}
