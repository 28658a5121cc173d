/*
 * Backs a ListView of today's work figures. setItems swaps in the list and refreshes, and getView
 * fills a new or recycled row with one StatisticsIndexInfo's name, unit, count and icon.
 */
package com.zaldalin.jm.ui.statistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.StatisticsIndexInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.MoneyUtils;

import java.util.ArrayList;

/**
 * 今日工作适配器
 */

public class TodayWorkAdapter extends BaseAdapter {
  private ArrayList<StatisticsIndexInfo> items;
  private Context context;
  private LayoutInflater inflater;

  public TodayWorkAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Stores the given list itself and triggers a redraw; a null list yields zero rows.
   */
  public void setItems(ArrayList<StatisticsIndexInfo> items){
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @SuppressWarnings("deprecation")
  @Override
  public View getView(int position, View contentView, ViewGroup parent) {
    final StatisticsIndexInfo item = items.get(position);
    ViewHolder holder = null;
    // Views are found once per inflated row and kept in the tag, so recycled rows skip the
    // lookups.
    if(contentView == null){
      contentView = inflater.inflate(R.layout.item_statics_today_work, parent, false);
      holder = new ViewHolder();
      holder.nameView = (TextView) contentView.findViewById(R.id.txt_type_name);
      holder.countView = (TextView) contentView.findViewById(R.id.txt_typa_count);
      holder.iconView = (ImageView) contentView.findViewById(R.id.icon);
      holder.unitView = (TextView) contentView.findViewById(R.id.txt_unit);
      contentView.setTag(holder);
    }else{
      holder = (ViewHolder) contentView.getTag();
    }
    // Name and unit label are set on every call, so recycled rows never keep another entry's text.
    holder.nameView.setText(item.getCodeName());
    holder.unitView.setText(item.getUnitTypeName());
    // Only the YUAN unit type routes the number through MoneyUtils.fenToYuan before display; every
    // other unit shows the raw number.
    if ("YUAN".equals(item.getUnitType())) {
      holder.countView.setText(String.valueOf(MoneyUtils.fenToYuan(item.getNum())));
    } else {
      holder.countView.setText(String.valueOf(item.getNum()));
    }
    // The icon comes from the address resolved by UserSession, with the same fallback image while
    // loading and on error.
    Glide.with(context)
        .load(UserSession.resolveUrl(item.getImgAddr()))
            .dontAnimate()
            .placeholder(R.mipmap.icon_deal_customer)
            .error(R.mipmap.icon_deal_customer)
            .into(holder.iconView);

    contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

    return contentView;
  }

  private class ViewHolder{
    TextView nameView;
    TextView countView;
    ImageView iconView;
    TextView unitView;
  }
}
