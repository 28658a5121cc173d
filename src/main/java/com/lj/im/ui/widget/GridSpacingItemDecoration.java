/*
 * Adds spacing between items of a grid RecyclerView by setting each item's offsets from its
 * column, which is its adapter position modulo spanCount.
 */
package com.lj.im.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    /**
     * 间距
     */
    private int spacing;

    /**
     * 是否包含边缘间距
     */
    private boolean includeEdge;

    /**
     * @param spanCount   即表格的列数
     * @param spacing     间距
     * @param includeEdge 是否包含边缘间距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //列序号
        int column = parent.getChildAdapterPosition(view) % spanCount;
        //是否加入边间距
        if (includeEdge) {
            // Each column gets left + right = spacing*(spanCount+1)/spanCount, so all cells keep
            // the same width. With 3 columns and spacing 30, columns 0, 1 and 2 get left/right
            // 30/10, 20/20 and 10/30 (integer division); only the first row gets a top gap.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges each column's share is spacing*(spanCount-1)/spanCount. With 3 columns
            // and spacing 30, left/right are 0/20, 10/10 and 20/0; only rows after the first get a
            // top gap, and no row gets a bottom gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (parent.getChildAdapterPosition(view) >= spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = 0;
        }
    }
}
