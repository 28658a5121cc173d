/*
 * Holds one list row that shows a single MaterialBinChart. On each call, showChart replaces
 * whatever the row's LinearLayout held with a new chart built from the given values, sized to a
 * square five ninths of the screen width.
 */
package com.zaldalin.jm.ui.statistics.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lj.common.util.AndroidUtils;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.arcchart.MaterialBinChart;

public class ChartItemHolder extends RecyclerView.ViewHolder {

    private LinearLayout container;

    private Context context;

    public ChartItemHolder(View itemView, Context ctx) {
        super(itemView);
        context = ctx;
        container = (LinearLayout) itemView.findViewById(R.id.ll_content);
    }

    public void showChart(float[] datas) {
        // Clearing first stops a recycled row from stacking a new chart next to the one from its
        // previous binding.
        container.removeAllViews();
        int width = AndroidUtils.getScreenWidth(context);
        // Integer math: on a 1080 px wide screen, 1080 * 5 / 9 gives 600. The same side length is
        // passed to the chart and set as both layout dimensions below.
        MaterialBinChart chart = new MaterialBinChart(context, datas, width * 5 / 9);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width * 5 / 9;
        layoutParams.height = width * 5 / 9;
        chart.setLayoutParams(layoutParams);
        container.addView(chart);
    }
}
