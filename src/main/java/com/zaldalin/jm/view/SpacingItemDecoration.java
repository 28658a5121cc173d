/*
 * A RecyclerView decoration that leaves a gap under every item and paints each item's area plus
 * its gap in one color behind the children.
 */
package com.zaldalin.jm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldalin.jm.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;
    private Paint dividerPaint = new Paint();

    public SpacingItemDecoration(Context context) {
        // The gap is read from a dimension resource in pixels.
        spacing = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        dividerPaint.setColor(context.getResources().getColor(R.color.push_content_bg));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);

            int top = child.getTop();
            // The rectangle covers the child and the gap below it, between the parent's left and
            // right padding. It is drawn in onDraw, so the children paint over it.
            int bottom = child.getBottom() + spacing;

            c.drawRect(left, top, right, bottom, dividerPaint);
        }
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a bottom offset is set, so the last item gets a gap as well.
        outRect.set(0, 0, 0, spacing);
    }

}
