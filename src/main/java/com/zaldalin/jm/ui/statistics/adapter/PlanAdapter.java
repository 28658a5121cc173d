/*
 * Renders timer plan rows through BaseQuickAdapter, whose convert fills each row with the timer
 * text, a bar scaled by the plan fraction and a percentage label taken from the description.
 */
package com.zaldalin.jm.ui.statistics.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.TimerPlan;

import java.util.List;

/**
 * 时间进度列表适配器
 */

public class PlanAdapter extends BaseQuickAdapter<TimerPlan, BaseViewHolder> {
  public PlanAdapter(List<TimerPlan> data) {
    super(R.layout.item_customer_time_list, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, final TimerPlan item) {
    if (!TextUtils.isEmpty(item.getTimer())){
      helper.setText(R.id.tv_time, item.getTimer());
    }

    View view = helper.getView(R.id.view_plan);

    int maxWidth = 150;
    if (view != null) {
        maxWidth = (int)view.getContext().getResources().getDimension(R.dimen.space_300px);
    }
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // The bar width is the plan value times the maximum, so with a 300-pixel dimension a plan of
    // 0.5 gives 150.
    layoutParams.width = (int)(maxWidth * item.getPlan());
    view.setLayoutParams(layoutParams);

    // An empty description counts as zero; "0.456" shows as 45 after the integer cast, and
    // non-numeric text throws NumberFormatException.
    String ratioText = TextUtils.isEmpty(item.getDes()) ? "0" : item.getDes();
    helper.setText(R.id.tv_data, String.format(helper.convertView.getResources().getString(R.string.com_progress),
            (int) (Double.parseDouble(ratioText) * 100) + ""));

  }
}
