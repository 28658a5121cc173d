package com.lj.common.widget.wheel.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Makes the item views of a CustomWheelView from an item layout, with the item's text in the text
 * view that setItemTextResource names (or in the layout's root when that is a TextView). The item
 * at currentItem is drawn at the larger text size, the others at the smaller; with no sizes given
 * the layout's size stays.
 */
public abstract class AbstractWheelAdapter {

    private final Context context;
    private final int itemResource;
    private int itemTextResource;
    private final int currentItem;
    private final int maxTextSize;
    private final int minTextSize;
    private final ArrayList<View> itemViews = new ArrayList<>();

    protected AbstractWheelAdapter(Context context, int itemResource) {
        this(context, itemResource, 0, -1, 0, 0);
    }

    protected AbstractWheelAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                   int maxTextSize, int minTextSize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setTextViewResourceId(int itemTextResource) {
        setItemTextResource(itemTextResource);
    }

    /**
     * The text views of the item views made so far.
     */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    /**
     * The view of the item at index, reusing convertView when given.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        return getItemView(index, convertView, parent);
    }

    public View getItemView(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            itemViews.add(textView(view));
        }
        TextView text = textView(view);
        text.setText(getItemText(index));
        if (maxTextSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentItem ? maxTextSize : minTextSize);
        }
        return view;
    }

    private TextView textView(View view) {
        return (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
    }
}
