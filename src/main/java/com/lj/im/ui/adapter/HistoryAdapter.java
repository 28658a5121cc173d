/*
 * Lists saved phrase entries (HuaShuInfo) as rows showing the text, a divider and an optional
 * delete icon. setData swaps in both the list and the delete mode, then refreshes the whole list.
 * clear empties that same list in place. A row tap goes to the item listener if one has been set.
 * A tap on the delete icon goes to the delete listener passed to the constructor. The list starts
 * null, so the count is 0 until setData is called.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lj.im.R;
import com.lj.im.ui.entity.HuaShuInfo;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * Held by reference, not copied, so clear() also empties the list the caller passed in.
     */
    private List<HuaShuInfo> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One flag for all rows: when true, every bound row shows its delete icon.
     */
    private boolean deleteMode = false;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnHistoryItemClickListener itemClickListener = null;
    /**
     * Supplied at construction and called whenever a delete icon is tapped.
     */
    private OnHistoryDeleteListener deleteListener;

    public HistoryAdapter(Context context, OnHistoryDeleteListener deleteListener) {
        this.context = context;
        this.deleteListener = deleteListener;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnHistoryItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * The list and the mode are replaced together, followed by a full refresh, so every row is
     * rebound with the new mode.
     */
    public void setData(List<HuaShuInfo> items, boolean deleteMode) {
        this.items = items;
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    /**
     * Empties the list object given to setData; does nothing if setData was never called.
     */
    public void clear() {
        if (null != items) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflater.inflate(R.layout.item_fragment_huashu, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // A null or empty content is shown as an empty string, so a recycled row never keeps its
        // old text.
        HuaShuInfo info = items.get(position);
        if (!TextUtils.isEmpty(info.getContent())) {
            holder.nameView.setText(info.getContent());
        } else {
            holder.nameView.setText("");
        }
        // The divider is hidden only on the last row: with 3 items, position 2 gives 2 + 1 == 3 ==
        // size, so the divider is GONE.
        holder.lineView.setVisibility(position + 1 != items.size() ? View.VISIBLE : View.GONE);
        if (deleteMode) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any setData call.
        return null == items ? 0 : items.size();
    }

    /**
     * The click handlers are attached once per holder and read the holder's current adapter
     * position at tap time, so they follow the row after it is rebound.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView deleteView;
        View lineView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_contact_name);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_history_del);
            lineView = itemView.findViewById(R.id.line);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        // The item is looked up when the tap happens, not captured at bind time.
                        itemClickListener.onItemClick(v, items.get(getAdapterPosition()));
                    }
                }
            });

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, and the item at that position is passed to
                    // the delete listener.
                    int position = getAdapterPosition();
                    deleteListener.onHistoryDelete(items.get(position));
                }
            });
        }
    }

    public interface OnHistoryItemClickListener {
        void onItemClick(View v, HuaShuInfo item);
    }

    public interface OnHistoryDeleteListener {
        void onHistoryDelete(HuaShuInfo info);
    }
}
