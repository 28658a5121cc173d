/*
 * Shows the day's main work tasks as ListView rows, each with a type icon, a name and a formatted
 * line of required and unfinished amounts. getView reads the unit from getTaskUnit and maps
 * getTaskType to an icon through getWorkIconRes. It also connects the row click to
 * onWorkTypeClick, which uses the same type code to start a screen or show a toast. The host
 * MainActivity supplies the strings and resources, and it is the context used for navigation.
 */
package com.zaldalin.jm.ui.today.main;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.TodayTaskMainWorkInfo;
import com.zaldalin.jm.util.MoneyUtils;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.today.task.link.TodayClientLinkActivity;
import com.zaldalin.jm.ui.today.task.newclient.TodayClientAddDetailActivity;
import com.zaldalin.jm.ui.today.task.sell.TodaySellAimActivity;

import java.util.ArrayList;

public class TodayTaskMainWorkAdapter extends BaseAdapter {

    private MainActivity activity;
    private LayoutInflater inflater;
    private ArrayList<TodayTaskMainWorkInfo> workItems;

    /**
     * Takes MainActivity rather than a plain Context because strings are read from it and it is
     * passed directly to ActivityNavigator.
     */
    public TodayTaskMainWorkAdapter(MainActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Stores the list by reference and redraws the list; a null list gives zero rows.
     */
    public void setItems(ArrayList<TodayTaskMainWorkInfo> workItems) {
        this.workItems = workItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return workItems == null ? 0 : workItems.size();
    }

    @Override
    public Object getItem(int position) {
        return workItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TodayTaskMainWorkInfo info = workItems.get(position);
        MainWorkHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_today_home_main_list_guide, parent, false);
            holder = new MainWorkHolder();
            holder.rootView = convertView;
            holder.imgType = (ImageView) convertView.findViewById(R.id.img_work_type);
            holder.txtEvent = (TextView) convertView.findViewById(R.id.txt_work_event);
            holder.txtCount = (TextView) convertView.findViewById(R.id.txt_count);
            holder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (MainWorkHolder) convertView.getTag();
        }

        // Only the exact string "YUAN" selects the yuan unit and the conversion. Any other value,
        // including null, gets the ge unit and the raw numbers.
        boolean isYuan = "YUAN".equals(info.getTaskUnit());

        String unit;
        if (isYuan) {
            unit = activity.getString(R.string.buy_record_unit_yuan);
        } else {
            unit = activity.getString(R.string.buy_record_unit_ge);
        }

        // Money amounts pass through MoneyUtils.fenToYuan before display. Other units are shown as
        // stored.
        long require = isYuan ? MoneyUtils.fenToYuan(info.getRequireNum()) : info.getRequireNum();
        long unfinish = isYuan ? MoneyUtils.fenToYuan(info.getUnfinishNum()) : info.getUnfinishNum();

        holder.txtEvent.setText(info.getNameList());
        holder.imgType.setImageResource(getWorkIconRes(info.getTaskType()));
        String tip = activity.getResources().getString(R.string.today_main_werk_dec);
        // The format string receives four arguments in this order: required amount, unit,
        // unfinished amount, unit. For example, require 5 and unfinish 2 with the ge unit fill it
        // as (5, ge, 2, ge). The result is parsed as HTML, so any markup in the string resource is
        // rendered.
        holder.txtCount.setText(Html.fromHtml(String.format(tip, require, unit, unfinish, unit)));

        // rootView is the inflated convertView, so the whole row responds to taps. The listener is
        // replaced on each bind so it always uses this position's task type.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWorkTypeClick(info.getTaskType());
            }
        });

        // Hides the divider only on the last row: with 3 items, position 2 gets GONE and positions
        // 0 and 1 get VISIBLE. Both states are set because a recycled row may have been the last
        // row before.
        holder.divider.setVisibility(position == workItems.size() - 1 ? View.GONE : View.VISIBLE);

        return convertView;
    }

    /**
     * Maps a task type code to its icon. A code not listed here gets the same icon as GOU_TONG.
     */
    private int getWorkIconRes(String workCode) {
        switch (workCode) {
            case "XIN_ZENG":
                return R.mipmap.icon_client_add;
            case "GOU_TONG":
                return R.mipmap.icon_client_link;
            case "XIAO_SHOU":
                return R.mipmap.icon_sell_task;
            case "SHE_JIAO":
                return R.mipmap.icon_client_social;
            default:
                return R.mipmap.icon_client_link;
        }
    }

    /**
     * Uses the same codes as getWorkIconRes. SHE_JIAO only shows a toast, and a code not listed
     * here makes the tap do nothing.
     */
    private void onWorkTypeClick(String workCode) {
        switch (workCode) {
            case "GOU_TONG":
                ActivityNavigator.startActivity(activity, TodayClientLinkActivity.class, false);
                break;
            case "XIN_ZENG":
                ActivityNavigator.startActivity(activity, TodayClientAddDetailActivity.class, false);
                break;
            case "SHE_JIAO":
                ToastUtil.showToast(activity, activity.getString(R.string.client_she_jiao_developing));
                break;
            case "XIAO_SHOU":
                ActivityNavigator.startActivity(activity, TodaySellAimActivity.class, false);
                break;
        }
    }

    /**
     * Caches the row's views once at inflation so getView can rebind them without looking them up
     * again.
     */
    class MainWorkHolder {
        View rootView;
        ImageView imgType;
        TextView txtEvent;
        TextView txtCount;
        View divider;
    }

}
