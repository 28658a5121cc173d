/*
 * Lists red packet records in a RecyclerView with an optional first row. headerCount is 1 when a
 * header view is set and 0 otherwise, and every position method shifts by it. getItemViewType
 * marks position 0 as the header only when one is set, getItemCount adds the header, and
 * onBindViewHolder subtracts it to index the records. setData copies the records, and both
 * setHeaderView and setData redraw the whole list.
 */
package com.lj.im.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.business.zhongkong.dto.redpacket.RedPackNewBean;
import com.lj.im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Red packet records under an optional header row: title, date and amount of each packet.
 */
public class RedPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Null means the list has no header row.
     */
    private View headerView;
    private List<RedPackNewBean> records = new ArrayList<>();

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setData(List<RedPackNewBean> data) {
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        // For example, with a header and 3 records, positions 0 to 3 exist: 0 is the header, and
        // position 2 maps to records.get(1).
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return headerCount() + records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The given header view is wrapped as is in a holder; it is never filled with data.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_red_packet_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders fall through here with nothing to bind.
        if (holder instanceof RecordHolder) {
            RedPackNewBean record = records.get(position - headerCount());
            RecordHolder recordHolder = (RecordHolder) holder;
            recordHolder.titleView.setText(record.getTitle());
            recordHolder.dateView.setText(record.getDate());
            recordHolder.moneyView.setText(record.getMoney());
        }
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView dateView;
        TextView moneyView;

        RecordHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_red_packet_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_red_packet_date);
            moneyView = (TextView) itemView.findViewById(R.id.tv_red_packet_money);
        }
    }
}
