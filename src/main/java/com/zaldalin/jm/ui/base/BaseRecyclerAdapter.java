package com.zaldalin.jm.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one row layout: each row is bound by bindView, which hands it to convert.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;

    protected List<T> items;

    private final int layoutId;

    private boolean loadMoreEnabled = true;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    /**
     * Shows the given list itself, so that the caller's changes show after notifyDataSetChanged.
     */
    public BaseRecyclerAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindView(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindView(BaseViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }

    public void convert(BaseViewHolder holder, T item, int position) {
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        items = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void clearItems() {
        resetItems(true);
    }

    /**
     * Empties the list; the rows go at once only when notify is true.
     */
    public void resetItems(boolean notify) {
        items.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Whether the list asks for more rows when scrolled to its end; the rows come from the caller.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }
}
