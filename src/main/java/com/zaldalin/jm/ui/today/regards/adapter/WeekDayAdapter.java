/*
 * Binds WeekDateInfo entries to square day cells through BaseQuickAdapter, each sized to the
 * itemSize given at construction. The entry flagged as current gets a round accent background and
 * a fixed label in place of its date; every other cell shows its date with no background.
 */
package com.zaldalin.jm.ui.today.regards.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.WeekDateInfo;

import java.util.List;

public class WeekDayAdapter extends BaseQuickAdapter<WeekDateInfo, BaseViewHolder> {
  private int itemSize;

  public WeekDayAdapter(List<WeekDateInfo> data, int itemSize) {
    super(R.layout.item_week_day, data);
    this.itemSize = itemSize;
  }

  @Override protected void convert(BaseViewHolder helper, WeekDateInfo item) {
    TextView txtWeekDay = helper.getView(R.id.tv_week_day);
    // The cast requires tv_week_day to sit directly in a LinearLayout in item_week_day, otherwise
    // binding throws a ClassCastException.
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) txtWeekDay.getLayoutParams();
    layoutParams.width = itemSize;
    layoutParams.height = itemSize;
    txtWeekDay.setLayoutParams(layoutParams);

    txtWeekDay.setText(item.getDate());
    if (item.isCur()) {
      txtWeekDay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_accent));
      txtWeekDay.setText("\u4eca");
    } else {
      txtWeekDay.setText(item.getDate());
      txtWeekDay.setBackground(null);
    }
  }
}
