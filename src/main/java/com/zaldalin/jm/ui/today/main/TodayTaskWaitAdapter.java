/*
 * Lists pending to-do items in a ListView, one row per TodayTaskWaitItemInfo, with the wait-work
 * icon, the item's name and its count. Rows reuse the item_today_work_remind layout through a
 * holder stored in the view's tag. A tap goes to SettingTaskActivity when the to-do type is "1"
 * and to MsgActivity otherwise.
 */
package com.zaldalin.jm.ui.today.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lj.common.util.ActivityNavigator;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.TodayTaskWaitItemInfo;
import com.zaldalin.jm.ui.today.manage.SettingTaskActivity;
import com.zaldalin.jm.ui.user.message.MsgActivity;

import java.util.ArrayList;

public class TodayTaskWaitAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TodayTaskWaitItemInfo> workItems;

    /**
     * The context must be an Activity, because both click branches cast it to Activity.
     */
    public TodayTaskWaitAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Stores the list by reference and redraws the list; null gives zero rows.
     */
    public void setItems(ArrayList<TodayTaskWaitItemInfo> workItems) {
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
        final TodayTaskWaitItemInfo item = workItems.get(position);
        WaitWorkHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_today_work_remind, parent, false);
            holder = new WaitWorkHolder();
            holder.txtRange = (TextView) convertView.findViewById(R.id.txt_range);
            holder.txtCount = (TextView) convertView.findViewById(R.id.txt_count);
            // This holder also binds img_tip from the same layout so that each row can show the
            // wait-work icon.
            holder.imgTip = (ImageView) convertView.findViewById(R.id.img_tip);
            convertView.setTag(holder);
        } else {
            holder = (WaitWorkHolder) convertView.getTag();
        }

        // The icon is set on every bind, not only when the row is inflated, so both new and
        // recycled rows show it.
        holder.imgTip.setImageResource(R.mipmap.icon_today_wait_work);
        holder.txtRange.setText(item.getTodoName());
        holder.txtCount.setText(String.valueOf(item.getTodoNum()));
        // The listener is replaced on each bind so a reused row acts on the item now at this
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "1" opens SettingTaskActivity; null or any other type
                // opens MsgActivity.
                if ("1".equals(item.getTodoType())) {
                    ActivityNavigator.startActivity((Activity) context, SettingTaskActivity.class, false);
                } else {
                    ActivityNavigator.startActivity((Activity) context, MsgActivity.class, false);
                }
            }
        });
        return convertView;
    }

    class WaitWorkHolder {
        ImageView imgTip;
        TextView txtRange;
        TextView txtCount;
    }

}
