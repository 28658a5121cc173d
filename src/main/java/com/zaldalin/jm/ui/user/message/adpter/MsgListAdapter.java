/*
 * Shows one RecyclerView row per date group, each with a date heading and a nested list of that
 * day's messages. setGroupedData copies the map's keys into an array in iteration order, so row i
 * shows dateKeys[i]. With the TreeMap built by MsgOneListActivity, that puts the newest key first.
 * Each bind builds a fresh nested adapter: CheckMsgAdapter for the CHECK category and
 * WorkMsgAdapter otherwise.
 */
package com.zaldalin.jm.ui.user.message.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lj.common.widget.CustomFitListView;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.MsgInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class MsgListAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private String msgType;
    /**
     * Held by reference, so the map must not gain or lose keys after setGroupedData, or
     * getItemCount and dateKeys would disagree.
     */
    private Map<String, ArrayList<MsgInfo>> groupedMsgs;
    private String[] dateKeys;
    /**
     * Passed unchanged to every CheckMsgAdapter built for CHECK rows.
     */
    private CheckMsgAdapter.OnCheckOptionListener listener;

    public MsgListAdapter(Context context, String msgType, CheckMsgAdapter.OnCheckOptionListener listener) {
        this.msgType = msgType;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setGroupedData(Map<String, ArrayList<MsgInfo>> map) {
        this.groupedMsgs = map;
        // The array is sized to the key count, then filled in the map's iteration order.
        dateKeys = new String[map.keySet().size()];
        Iterator<String> it = map.keySet().iterator();
        int position = 0;
        while (it.hasNext()) {
            String key = it.next();
            dateKeys[position] = key;
            position++;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MsgOneHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts date groups, not messages, and gives zero before the first setGroupedData.
        return groupedMsgs == null ? 0 : groupedMsgs.size();
    }

    public MsgOneHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_msg_type, parent, false);
        return new MsgOneHolder(view);
    }

    public void bindHolder(MsgOneHolder holder, int position) {
        // Row position maps directly to a key. For example, with keys ordered B then A, row 0
        // shows B's messages.
        String key = dateKeys[position];
        holder.mTxtDate.setText(key);
        // The category fixed at construction decides the row type for every group.
        if (msgType.equals("CHECK")) {
            // A new adapter on each bind means a recycled row never keeps another day's messages,
            // though the nested list is rebuilt every time.
            CheckMsgAdapter adapter = new CheckMsgAdapter(context, listener);
            holder.mMsgList.setAdapter(adapter);
            adapter.setData(groupedMsgs.get(key));
        } else {
            WorkMsgAdapter workMsgAdapter = new WorkMsgAdapter(context);
            holder.mMsgList.setAdapter(workMsgAdapter);
            workMsgAdapter.setData(groupedMsgs.get(key));

        }
    }

    class MsgOneHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView mTxtDate;
        @BindView(R.id.msg_list)
        CustomFitListView mMsgList;

        public MsgOneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
