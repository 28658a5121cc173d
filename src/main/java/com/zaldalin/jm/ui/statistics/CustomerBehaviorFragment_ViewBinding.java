/*
 * Binds the fragment's recycler view, radar chart and description text to views found by id under
 * the given root, and nulls them again on unbind. ButterKnife's findRequiredViewAsType throws if a
 * view is missing or has another type. The fragment therefore gets either all three fields set or
 * an exception.
 */
package com.zaldalin.jm.ui.statistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.zaldalin.jm.R;

public class CustomerBehaviorFragment_ViewBinding implements Unbinder {
  private CustomerBehaviorFragment target;

  public CustomerBehaviorFragment_ViewBinding(CustomerBehaviorFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", RadarChart.class);
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerBehaviorFragment target = this.target;
    // A second unbind throws, because the target reference is cleared just below on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mChart = null;
    target.mTxtDesc = null;
  }
}
