/*
 * Binds the activity's recycler view, title bar, radar chart and description text fields to the
 * views with matching ids in the source view, and unbind sets them all back to null.
 * Utils.findRequiredViewAsType fails when a view is missing or has another type, naming the field
 * in its message. unbind nulls target first, so a second call throws IllegalStateException instead
 * of clearing again.
 */
package com.zaldalin.jm.ui.statistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class CustomerBehaviorActivity_ViewBinding implements Unbinder {
  private CustomerBehaviorActivity target;

  public CustomerBehaviorActivity_ViewBinding(CustomerBehaviorActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", RadarChart.class);
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerBehaviorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mViewTitle = null;
    target.mChart = null;
    target.mTxtDesc = null;
  }
}
