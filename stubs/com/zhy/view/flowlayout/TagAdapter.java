/*
 * Stand-in for the zhy FlowLayout 1.0 (no registry here serves it): gives TagFlowLayout one view
 * per item and the positions that start out selected. Own code, written from the app's calls.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> selected = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tags at these positions start out selected; earlier choices are dropped. */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        notifyDataChanged();
    }

    /** The tags at these positions are selected from now on; earlier choices are dropped. */
    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        if (positions != null) {
            selected.addAll(positions);
        }
        notifyDataChanged();
    }

    /** Lays the tags out again from the data and the selected positions. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.showTags();
        }
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    Set<Integer> getSelected() {
        return selected;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
