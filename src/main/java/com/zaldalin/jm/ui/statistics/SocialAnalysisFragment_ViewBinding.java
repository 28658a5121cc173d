/*
 * Connects SocialAnalysisFragment's chart, list and description fields to views found by id in the
 * inflated layout, and clears them on unbind.
 */
package com.zaldalin.jm.ui.statistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zaldalin.jm.R;

public class SocialAnalysisFragment_ViewBinding implements Unbinder {
  private SocialAnalysisFragment target;

  public SocialAnalysisFragment_ViewBinding(SocialAnalysisFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is absent or of another type, so a layout missing
    // any of these ids fails at bind time.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialAnalysisFragment target = this.target;
    // Unbinding works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.mRecyclerView = null;
    target.mTxtDesc = null;
  }
}
