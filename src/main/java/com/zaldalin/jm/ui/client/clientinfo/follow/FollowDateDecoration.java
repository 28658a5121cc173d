/*
 * Draws date headers in a follow-record list. An item gets a header when it is first or when its
 * date part differs from the item before it. getItemOffsets reserves headerHeight pixels above
 * such an item, and onDraw paints a grey band with the date text into that gap. Both methods look
 * up dates in the records list by adapter position, so that list must be the one the adapter
 * shows; setRecords swaps it when new data arrives.
 */
package com.zaldalin.jm.ui.client.clientinfo.follow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.FollowDeailInfo;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

public class FollowDateDecoration extends RecyclerView.ItemDecoration {
    /**
     * Indexed by adapter position in both getItemOffsets and onDraw.
     */
    List<FollowDeailInfo> records;
    private Paint dividerPaint;
    private TextPaint textPaint;
    private Paint.FontMetrics fontMetrics;
    private int headerHeight;
    private int headerPadding;
    private float textSize;
    private int textPadding;

    public FollowDateDecoration(Context context,List<FollowDeailInfo> records) {
        this.records = records;
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.client_info_item_h);
        headerPadding = context.getResources().getDimensionPixelOffset(R.dimen.space_30px);
        textSize = context.getResources().getDimensionPixelOffset(R.dimen.txt_size_24px);
        textPadding = context.getResources().getDimensionPixelOffset(R.dimen.space_30px);
        // The header is at least as tall as the text; for example, an item height of 20px with
        // 24px text gives a 24px header.
        headerHeight = (int) Math.max(headerHeight, textSize);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(textSize);
        // The font metrics are cached once for the baseline calculation in drawHeader.
        fontMetrics = textPaint.getFontMetrics();

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#dcdcde"));
    }

    public void setRecords(List<FollowDeailInfo> records) {
        this.records = records;
    }

    // Reserves header space above the first item of each date group
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int adapterPosition = params.getViewAdapterPosition();
        // Any value above NO_POSITION (-1) is a real adapter position that can index records.
        if (adapterPosition > RecyclerView.NO_POSITION) {
            if (adapterPosition == 0) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                String currentDate = TimeUtils.getDatePart(records.get(adapterPosition).getFollowTime());
                String previousDate = TimeUtils.getDatePart(records.get(adapterPosition - 1).getFollowTime());
                // An empty date on either side counts as the same day, so no gap is reserved; for
                // example, two records on one day get no gap, while a third record on a new day
                // gets a headerHeight gap.
                if (TextUtils.isEmpty(currentDate) || TextUtils.isEmpty(previousDate) || currentDate.equals(previousDate)) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, headerHeight, 0, 0);
                }
            }
        } else if (adapterPosition == RecyclerView.NO_POSITION) {
            // A view with no adapter position still gets header space.
            outRect.set(0, headerHeight, 0, 0);
        }
    }

    // Draws the date header above the first item of each date group
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only attached children are visited, so headers are painted for the visible items alone.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(view);
            String currentDate = TimeUtils.getDatePart(records.get(adapterPosition).getFollowTime());
            // The first item always gets a header, even when its date is empty.
            if (adapterPosition == 0) {
                drawHeader(c, currentDate, parent, view);
            } else {
                String previousDate = TimeUtils.getDatePart(records.get(adapterPosition - 1).getFollowTime());
                // This test mirrors getItemOffsets, so a header is painted only where space was
                // reserved.
                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(previousDate) && !currentDate.equals(previousDate)) {
                    drawHeader(c, currentDate, parent, view);
                }
            }
        }
    }

    private void drawHeader(Canvas c, String title, RecyclerView parent, View child) {
        int left = parent.getPaddingLeft();
        // The band fills the gap reserved above the child and spans the parent's width minus its
        // horizontal padding.
        int top = child.getTop() - headerHeight;
        int right = parent.getWidth() - parent.getPaddingRight();
        int bottom = child.getTop();
        c.drawRect(left, top, right, bottom, dividerPaint);
        // The baseline sits at the band's vertical middle plus the descent plus 2px; for example,
        // bottom 200, headerHeight 60 and descent 6 give 200 - 30 + 6 + 2 = 178.
        c.drawText(title, left + textPadding, bottom - headerHeight / 2 + fontMetrics.descent + 2, textPaint);
    }
}
