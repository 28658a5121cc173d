/*
 * Fills a RecyclerView with one row per TodayTaskOtherWorkItemInfo. Each row shows the task name
 * and the finished count, placed into the com_count string and rendered as HTML. The rows have no
 * click handling.
 */
package com.zaldalin.jm.ui.today.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.TodayTaskOtherWorkItemInfo;

import java.util.ArrayList;

public class TodayTaskOtherWorkAdapter extends RecyclerView.Adapter<TodayTaskOtherWorkAdapter.OtherWorkHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TodayTaskOtherWorkItemInfo> workItems;

    public TodayTaskOtherWorkAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list by reference and redraws the list; null gives zero rows.
     */
    public void setItems(ArrayList<TodayTaskOtherWorkItemInfo> workItems) {
        this.workItems = workItems;
        notifyDataSetChanged();
    }

    @Override
    public OtherWorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_today_home_other_work_list, parent, false);
        return new OtherWorkHolder(rootView);
    }

    @Override
    public void onBindViewHolder(OtherWorkHolder holder, int position) {
        // A recycled holder always gets both texts set again here, so no old content remains.
        TodayTaskOtherWorkItemInfo item = workItems.get(position);
        holder.mTxtTitle.setText(item.getTaskName());
        // getNumFinish is the only argument to the com_count pattern; for example, 4 fills its
        // placeholder before Html.fromHtml renders the markup.
        String countTip = String.format(context.getResources().getString(R.string.com_count), item.getNumFinish());
        holder.mTxtCount.setText(Html.fromHtml(countTip));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return workItems == null ? 0 : workItems.size();
    }

    class OtherWorkHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_count)
        TextView mTxtCount;
        @BindView(R.id.txt_title)
        TextView mTxtTitle;

        public OtherWorkHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
