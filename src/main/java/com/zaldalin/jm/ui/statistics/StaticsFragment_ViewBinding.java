/*
 * Connects StaticsFragment's grid, list and two section layouts to views found by id in the
 * inflated layout, and clears them on unbind.
 */
package com.zaldalin.jm.ui.statistics;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomFitGridView;
import com.lj.common.widget.CustomFitListView;
import com.zaldalin.jm.R;

public class StaticsFragment_ViewBinding implements Unbinder {
  private StaticsFragment target;

  public StaticsFragment_ViewBinding(StaticsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is absent or of another type, so a layout missing
    // any of these four ids fails at bind time.
    target.mGridWorkSummary = Utils.findRequiredViewAsType(source, R.id.grid_work_summary, "field 'mGridWorkSummary'", CustomFitGridView.class);
    target.mListGenjinChats = Utils.findRequiredViewAsType(source, R.id.list_genjin_chats, "field 'mListGenjinChats'", CustomFitListView.class);
    target.mLlDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'mLlDay'", LinearLayout.class);
    target.mLlChats = Utils.findRequiredViewAsType(source, R.id.ll_chats, "field 'mLlChats'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StaticsFragment target = this.target;
    // Unbinding works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridWorkSummary = null;
    target.mListGenjinChats = null;
    target.mLlDay = null;
    target.mLlChats = null;
  }
}
