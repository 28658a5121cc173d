/*
 * Shows one plain text row whose whole item view is the TextView.
 */
package com.zaldalin.jm.ui.statistics.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class TextItemHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public TextItemHolder(View itemView) {
        super(itemView);
        // This cast requires the inflated item view itself to be a TextView.
        textView = (TextView) itemView;
    }

    public void bindText(String text) {
        textView.setText(text);
    }
}
