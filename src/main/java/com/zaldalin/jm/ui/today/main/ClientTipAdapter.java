/*
 * Shows client reminder counts in a ListView, one row per TodayTaskClientTipInfo, with its
 * nameUnContact text and its num count. Each row is inflated once and then reused through a holder
 * stored in the view's tag. A tap opens ClientRemindNewActivity with that row's name, code and num
 * in a Bundle. The list shows no rows until setItems supplies a list, because the count is zero
 * while the list is null.
 */
package com.zaldalin.jm.ui.today.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lj.common.util.ActivityNavigator;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.TodayTaskClientTipInfo;
import com.zaldalin.jm.ui.today.remind.ClientRemindNewActivity;

import java.util.ArrayList;

public class ClientTipAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TodayTaskClientTipInfo> tipItems;

    /**
     * The context must be an Activity, because the row click casts it to Activity before it starts
     * the next screen.
     */
    public ClientTipAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Stores the caller's list by reference and redraws the list; passing null empties the view.
     */
    public void setItems(ArrayList<TodayTaskClientTipInfo> tipItems) {
        this.tipItems = tipItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tipItems == null ? 0 : tipItems.size();
    }

    @Override
    public Object getItem(int position) {
        return tipItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TodayTaskClientTipInfo tipInfo = tipItems.get(position);
        ClientTipHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_today_work_remind, parent, false);
            holder = new ClientTipHolder();
            holder.txtRange = (TextView) convertView.findViewById(R.id.txt_range);
            holder.txtCount = (TextView) convertView.findViewById(R.id.txt_count);
            // The holder is kept as the row's tag, so a recycled convertView skips the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ClientTipHolder) convertView.getTag();
        }

        holder.txtRange.setText(tipInfo.getNameUnContact());
        holder.txtCount.setText(String.valueOf(tipInfo.getNum()));
        // A new listener is set on every bind, so a reused row opens the item now at this position
        // and not the item it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because tipInfo is final, the listener captures the item bound here, and the
                // Bundle carries its current name, code and num.
                Bundle bundle = new Bundle();
                bundle.putString("nameUnContact", tipInfo.getNameUnContact());
                bundle.putString("codeUnContact", tipInfo.getCodeUnContact());
                bundle.putInt("num", tipInfo.getNum());
                ActivityNavigator.startActivity((Activity) context, ClientRemindNewActivity.class, bundle, false);
            }
        });
        return convertView;
    }

    private class ClientTipHolder {
        TextView txtRange;
        TextView txtCount;
    }
}
