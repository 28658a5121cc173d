/*
 * Draws a grey band with the record's date above the first record of each calendar day in the
 * history list, and reserves the vertical space that band needs. getItemOffsets pushes such a row
 * down by headerHeight and onDraw paints the band into that gap, so both apply the same test:
 * position 0, or a date part that is non-empty on both sides and differs from the previous
 * record's. The list is indexed by adapter position in both callbacks, so it is kept in step with
 * the adapter's data through setRecords.
 */
package com.zaldalin.jm.ui.client.clientinfo.history;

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
import com.zaldalin.jm.bean.HistoryRecordDetailInfo;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

public class HistoryDateDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must hold the same items in the same order as the adapter, because adapter positions index
     * straight into it.
     */
    List<HistoryRecordDetailInfo> records;
    private Paint linePaint;
    private TextPaint textPaint;
    private int headerHeight;
    private int leftPadding;
    private float textSize;
    private int leftMargin;
    private Paint.FontMetrics fontMetrics;

    public HistoryDateDecoration(Context context, List<HistoryRecordDetailInfo> records) {
        this.records = records;
        this.headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.client_info_item_h);
        this.leftPadding = context.getResources().getDimensionPixelOffset(R.dimen.space_30px);
        this.textSize = context.getResources().getDimensionPixelOffset(R.dimen.txt_size_24px);
        this.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.space_30px);
        // The band is never shorter than the text size, so a small item-height dimension cannot
        // clip the date text.
        headerHeight = (int) Math.max(headerHeight, textSize);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        // Read once, since the text size does not change after construction; drawHeader uses its
        // descent to place the baseline.
        fontMetrics = textPaint.getFontMetrics();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#dcdcde"));
    }

    public void setRecords(List<HistoryRecordDetailInfo> records) {
        this.records = records;
    }

    // Leaves room for a date header above the first record of each day
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // NO_POSITION (-1) means the view is not bound to an adapter item at the moment, which is
        // handled by the last branch.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (position > RecyclerView.NO_POSITION) {
            if (position == 0) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                String currentDate = TimeUtils.getDatePart(records.get(position).getFollowTime());
                String previousDate = TimeUtils.getDatePart(records.get(position - 1).getFollowTime());
                // A header gap only when both date parts are non-empty and differ; if either is
                // empty the record joins the previous record's group with no gap.
                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(previousDate) && !currentDate.equals(previousDate)) {
                    outRect.set(0, headerHeight, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        } else if (position == RecyclerView.NO_POSITION) {
            // Views with no adapter position still get the header gap, plus a left inset of
            // leftMargin.
            outRect.set(leftMargin, headerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCountSize = parent.getChildCount();
        for (int i = 0; i < childCountSize; i++) {
            View childView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childView);
            // position is used as an index directly, so this relies on records matching the
            // adapter's current data.
            String currentDate = TimeUtils.getDatePart(records.get(position).getFollowTime());
            if (position == 0) {
                drawHeader(c, currentDate, parent, childView);
            } else {
                String previousDate = TimeUtils.getDatePart(records.get(position - 1).getFollowTime());
                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(previousDate) && !currentDate.equals(previousDate)) {
                    drawHeader(c, currentDate, parent, childView);
                }
            }
        }
    }

    private void drawHeader(Canvas c, String currentDate, RecyclerView parent, View childView) {
        int left = parent.getPaddingLeft();
        // The band fills exactly the gap getItemOffsets left above the child, from its top up by
        // headerHeight, between the parent's paddings.
        int top = childView.getTop() - headerHeight;
        int right = parent.getWidth() - parent.getPaddingRight();
        int bottom = childView.getTop();
        c.drawRect(left, top, right, bottom, linePaint);
        // Baseline is the band's middle plus descent plus 2 px: with headerHeight 80 and descent 6
        // it sits at bottom - 40 + 6 + 2 = bottom - 32.
        c.drawText(currentDate, left + leftMargin, bottom - headerHeight / 2 + fontMetrics.descent + 2, textPaint);
    }
}
