/*
 * Row callbacks; in the shown code only onDeleteItem is called, by ItemRemoveRecyclerView's delete
 * button.
 */
package com.zaldalin.jm.ui.client.slide;

import android.view.View;

public interface SlideItemListener {
    void  onItemClick(View view, int position);
    void onDeleteItem(int position);
    void onSlideItem(int position);
    void onSlideItemView(View view, int position);
}
