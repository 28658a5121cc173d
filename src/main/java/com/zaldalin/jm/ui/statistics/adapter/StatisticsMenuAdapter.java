/*
 * Backs a ListView of statistics menu entries. setItems swaps in the list and refreshes, and
 * getView inflates or recycles a row, fills its name, brief, icon and divider from one
 * StatisticsIndexInfo and attaches a click listener. A click passes the entry's typeList to
 * openModule, which starts the matching statistics activity or, for the social type, shows a
 * toast.
 */
package com.zaldalin.jm.ui.statistics.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.StatisticsIndexInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.statistics.CustomerAnalysisActivity;
import com.zaldalin.jm.ui.statistics.CustomerBehaviorActivity;
import com.zaldalin.jm.ui.statistics.CustomerSortActivity;
import com.zaldalin.jm.ui.statistics.MaterialAnalysisActivity;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;

/**
 * 图表菜单列表适配器
 */

public class StatisticsMenuAdapter extends BaseAdapter {

  private ArrayList<StatisticsIndexInfo> items;
  private Context context;
  private LayoutInflater inflater;

  public StatisticsMenuAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Keeps the given list reference, so later changes to that list appear after the next refresh.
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
    // A null view means no recycled row, so the views are looked up once and stored in the tag,
    // and recycled rows read the holder back.
    if(contentView == null){
      contentView = inflater.inflate(R.layout.item_statics_genjin_chats, parent, false);
      holder = new ViewHolder();
      holder.nameView = (TextView) contentView.findViewById(R.id.txt_type_name);
      holder.descView = (TextView) contentView.findViewById(R.id.txt_type_desc);
      holder.iconView = (CircleImageView) contentView.findViewById(R.id.icon);
      holder.divider = contentView.findViewById(R.id.line);
      contentView.setTag(holder);
    }else{
      holder = (ViewHolder) contentView.getTag();
    }
    holder.nameView.setText(item.getNameList());
    holder.descView.setText(item.getBrief());
    // An empty brief hides the description line entirely instead of leaving a blank gap.
    holder.descView.setVisibility(TextUtils.isEmpty(item.getBrief()) ? View.GONE : View.VISIBLE);
    // Only the last row drops its divider: with four entries, positions 0 to 2 show it and
    // position 3 hides it.
    holder.divider.setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);
    // The same icon shows while the image loads and when the load fails.
    Glide.with(context)
        .load(UserSession.resolveUrl(item.getImgAddr()))
            .dontAnimate()
            .placeholder(R.mipmap.icon_customer_analysis)
            .error(R.mipmap.icon_customer_analysis)
            .into(holder.iconView);

    // The listener is set on every call, so a recycled row opens the module for its current entry
    // and not for the one it was built for.
    contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openModule(item.getTypeList());
      }
    });

    return contentView;
  }

  //打开对应图表模块
  private void openModule(String type){

    // Types not listed do nothing, and a null type throws NullPointerException in the String
    // switch; each navigation casts the context, so it must be an Activity.
    switch (type){
      case "CLIENT_ACTION":
        ActivityNavigator.startActivity((Activity)context, CustomerBehaviorActivity.class, false);
        break;
      case "CLIENT_ANALYZE":
        ActivityNavigator.startActivity((Activity)context, CustomerAnalysisActivity.class, false);
        break;
      case "CLIENT_TYPE":
        //操作客户类型分析图表
        ActivityNavigator.startActivity((Activity)context, CustomerSortActivity.class, false);
        break;
      case "MATERIAL":
        //打开素材分析模块
        ActivityNavigator.startActivity((Activity)context, MaterialAnalysisActivity.class, false);
        break;
      case "SOCIAL":
        ToastUtil.showToast(context, context.getString(R.string.client_she_jiao_developing));
        break;
    }
  }

  private class ViewHolder{
    TextView nameView;
    TextView descView;
    CircleImageView iconView;
    View divider;
  }
}
