package com.zaldalin.jm.ui.today.regards.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.WeekDateInfo;

import java.util.List;

public class WeekDayAdapter extends b_2<WeekDateInfo, c_2> {
  private int itemSize;

  public WeekDayAdapter(List<WeekDateInfo> data, int itemSize) {
    super(R.layout.item_week_day, data);
    this.itemSize = itemSize;
  }

  /**
   * Each day cell is forced square at itemSize, whatever size the item layout declares.
   */
  @Override protected void a(c_2 helper, WeekDateInfo item) {
    TextView txtWeekDay = helper.d(R.id.tv_week_day);
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) txtWeekDay.getLayoutParams();
    layoutParams.width = itemSize;
    layoutParams.height = itemSize;
    txtWeekDay.setLayoutParams(layoutParams);

    txtWeekDay.setText(item.getDate());
    // The current day gets the accent background and a fixed label in place of its date.
    if (item.isCur()) {
      txtWeekDay.setBackground(b_4.getResources().getDrawable(R.drawable.shape_round_accent));
      txtWeekDay.setText("\u4eca");
    } else {
      txtWeekDay.setText(item.getDate());
      // The background is cleared because views are reused and may still carry the accent from an
      // earlier bind.
      txtWeekDay.setBackground(null);
    }
  }
}
