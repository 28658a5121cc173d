/*
 * Supplies string labels to a wheel picker, inflating item_wheel_string_list with tv_name as the
 * text view. The item count and the text come from the labels array. The items list is read only
 * when labels is null.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lj.common.widget.wheel.adapters.AbstractWheelAdapter;
import com.lj.im.R;
import com.lj.im.ui.entity.WheelStringItem;

import java.util.ArrayList;

/**
 * 字符串滚轮适配器
 *
 */
public class WheelStringAdapter extends AbstractWheelAdapter {
    private String[] labels;
    private ArrayList<WheelStringItem> items;


    public WheelStringAdapter(Context context, String[] items) {
        super(context, R.layout.item_wheel_string_list);
        setItemTextResource(R.id.tv_name);
        // A null argument becomes an empty array, so the count is 0 and labels is not null after
        // construction.
        this.labels = items == null ? new String[0] : items;
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        return super.getItemView(index, convertView, parent);
    }

    @Override
    public int getItemsCount() {
        // Prefers labels; the items list is used only when labels is null, and a null items list
        // gives a count of 0.
        return labels == null ? (items == null ? 0 : items.size()) : labels.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return labels == null ? items.get(index).getLabel() : labels[index];
    }

}
