/*
 * Feeds a RecyclerView from a list of customer type entries. bind derives a percentage per entry
 * from ratioPm for the chart and keeps the footer text. It then rebuilds the rows as a null chart
 * placeholder, at most seven entries and a null footer placeholder, and refreshes. Row position
 * decides the view type, and the chosen holder reads the ratio array, one entry or the footer
 * text.
 */
package com.zaldalin.jm.ui.statistics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CustomerSortInfo;
import com.zaldalin.jm.ui.statistics.adapter.holder.ChartItemHolder;
import com.zaldalin.jm.ui.statistics.adapter.holder.CustomerSortItemHolder;
import com.zaldalin.jm.ui.statistics.adapter.holder.TextItemHolder;

import java.util.ArrayList;

/**
 * Rows are a chart first, then up to seven customer types, then the footer text last.
 */
public class CustomerSortAdapter extends RecyclerView.Adapter{
  private Context context;
  private LayoutInflater inflater;
  private ArrayList<CustomerSortInfo.CustomerTypeItem> items;
  private String footerText;
  private float[] ratios;

  public CustomerSortAdapter(Context context){
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    items = new ArrayList<>();
  }

  /**
   * Both helpers skip a null list, so the previous ratios and rows stay while the footer text is
   * still replaced and the view refreshed.
   */
  public void bind(ArrayList<CustomerSortInfo.CustomerTypeItem> items, String footerText){
    computeRatios(items);

    this.footerText = footerText;
    fillItems(items);//首尾各补一个占位，中间最多显示前7条
    notifyDataSetChanged();
  }

  //计算百分比
  private void computeRatios(ArrayList<CustomerSortInfo.CustomerTypeItem> items){
    if(items != null) {
      ratios = new float[items.size()];
      for (int i = 0; i < items.size(); i++) {
        // A ratioPm of 0.4 gives 40 in the chart.
        ratios[i] = items.get(i).ratioPm * 100;
      }
    }
  }
  //首尾各补一个占位（图表和底部文字），中间最多显示前7条
  private void fillItems(ArrayList<CustomerSortInfo.CustomerTypeItem> items){
    if (items != null){
      this.items.clear();
      this.items.add(null);

      // Twelve types give nine rows: the chart, seven items and the footer text.
      int count = 7;
      if (items.size() <= count){
        count = items.size();
      }
      for (int i = 0; i < count; i++){
        this.items.add(items.get(i));
      }
      this.items.add(null);
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;

    if (viewType == 1) {
      holder = new ChartItemHolder(inflater.inflate(R.layout.item_empty_layout, parent, false), context);
    } else if (viewType == 2) {
      holder = new CustomerSortItemHolder(inflater.inflate(R.layout.fragment_material_analysis_sub_item, parent, false), context);
    } else if (viewType == 3) {
      holder = new TextItemHolder(inflater.inflate(R.layout.item_textview, parent, false));
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The leading null puts entries at positions 1 to 7, so items.get(position) needs no offset;
    // the chart and footer rows never read items.
    if (holder instanceof ChartItemHolder) {
      ((ChartItemHolder)holder).showChart(ratios);
    } else if (holder instanceof CustomerSortItemHolder) {
      ((CustomerSortItemHolder)holder).bindItem(items.get(position), position, getItemCount() );
    } else if(holder instanceof TextItemHolder) {
      ((TextItemHolder)holder).bindText(footerText);
    }
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // With three entries the list holds five rows: position 0 gives 1, position 4 gives 3, and
    // positions 1 to 3 give 2.
    return position == 0 ? 1 : position == items.size() - 1 ? 3 : 2;
  }
}
