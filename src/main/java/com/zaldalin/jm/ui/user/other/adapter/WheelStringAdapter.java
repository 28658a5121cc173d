/*
 * Feeds an array of strings to a wheel picker. The base class inflates item_wheel_string_list and
 * places each item's text in tv_name. The constructor turns a null array into an empty one, so the
 * count is the array length and each item's text is the string at that index.
 */
package com.zaldalin.jm.ui.user.other.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lj.common.widget.wheel.adapter.AbstractWheelAdapter;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.WheelStringItem;

import java.util.ArrayList;

public class WheelStringAdapter extends AbstractWheelAdapter {
    private ArrayList<WheelStringItem> labels;

    private String[] strings;

    public WheelStringAdapter(Context context, String[] strings) {
        super(context, R.layout.item_wheel_string_list);
        // Tells the base class which TextView in the item layout receives the text from
        // getItemText.
        setItemTextResource(R.id.tv_name);
        // After this line strings is non-null, so the count is the array length; for example, a
        // null argument gives a wheel with zero items.
        this.strings = strings == null ? new String[0] : strings;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return super.getItem(index, convertView, parent);
    }

    @Override
    public int getItemsCount() {
        return strings == null ? (labels == null ? 0 : labels.size()) : (strings.length);
    }

    @Override
    public CharSequence getItemText(int index) {
        return strings == null ? (labels.get(index).getLabel()) : (strings[index]);
    }
}
