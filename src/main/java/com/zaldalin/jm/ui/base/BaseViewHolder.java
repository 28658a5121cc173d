package com.zaldalin.jm.ui.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A row of BaseRecyclerAdapter; the row's view also stands as view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public final View view;

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    /**
     * The row's view with this id, looked up once.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        View found = views.get(id);
        if (found == null) {
            found = itemView.findViewById(id);
            views.put(id, found);
        }
        return (V) found;
    }
}
