/*
 * Draws date headers above a list of keep records. The first item, and each item whose date
 * differs from the item before it, gets a strip of headerHeight reserved above it in
 * getItemOffsets and painted in onDraw. Both methods compare the TimeUtils.getDatePart strings of
 * adjacent keepTime values by the same rule, so the painted strip fills exactly the reserved gap.
 * keepList is read by adapter position, so it has to hold the same items in the same order as the
 * adapter, and setKeepList replaces it when the data changes.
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
import com.zaldalin.jm.bean.KeepDeailInfo;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

public class KeepDateItemDecoration extends RecyclerView.ItemDecoration {
    //列表的数据集合【由外界传递】
    List<KeepDeailInfo> keepList;
    //title的高度
    private int headerHeight;
    // 文字距离左边距离
    private int textPaddingLeft;
    private int spaceSize;
    //title字体大小
    private float textSize;
    //画笔
    private Paint backgroundPaint;
    //title的字体画笔
    private TextPaint textPaint;
    //title字体规格
    private Paint.FontMetrics fontMetrics;

    public KeepDateItemDecoration(Context context, List<KeepDeailInfo> keepList) {
        this.keepList = keepList;
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.client_info_item_h);
        spaceSize = context.getResources().getDimensionPixelOffset(R.dimen.space_30px);
        textSize = context.getResources().getDimensionPixelOffset(R.dimen.txt_size_24px);
        textPaddingLeft = context.getResources().getDimensionPixelOffset(R.dimen.space_30px);
        // Raising the height to at least the text size keeps one line of title inside the strip.
        headerHeight = (int) Math.max(headerHeight, textSize);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        // Read once after the size is set; drawHeader uses its descent to place the baseline.
        fontMetrics = textPaint.getFontMetrics();

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#dcdcde"));

    }

    //外界更新数据
    public void setKeepList(List<KeepDeailInfo> keepList) {
        this.keepList = keepList;
    }

    //设置item[获取item的偏移位置]
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewAdapterPosition(); // 当前view的位置

        // A view with no adapter position, which is -1, gets no offset.
        if (position > RecyclerView.NO_POSITION) {
            if (position == 0) { //第一个总是有title
                outRect.set(0, headerHeight, 0, 0);
            } else {
                //如果是日期不同就留出title位置
                String date = TimeUtils.getDatePart(keepList.get(position).getKeepTime());
                String preDate = TimeUtils.getDatePart(keepList.get(position - 1).getKeepTime());
                // A header is added only where both dates are non-empty and differ, so if either
                // is empty the two items count as one group.
                if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(preDate) && !date.equals(preDate)) {
                    outRect.set(0, headerHeight, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        } else if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
        }
    }

    //给日期分组绘制title
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);//获得子view
            final int position = parent.getChildAdapterPosition(view);
            //设置分组
            String date = TimeUtils.getDatePart(keepList.get(position).getKeepTime());
            if (position == 0) {
                drawHeader(c, date, parent, view);
            } else {
                String preDate = TimeUtils.getDatePart(keepList.get(position - 1).getKeepTime());
                if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(preDate) && !date.equals(preDate)) {
                    drawHeader(c, date, parent, view);
                }
            }
        }

    }

    /**
     * 绘制头布局的方法
     */
    private void drawHeader(Canvas c, String title, RecyclerView parent, View view) {
        int left = parent.getPaddingLeft();
        //title边框
        int right = parent.getWidth() - parent.getPaddingRight();
        // The strip spans the parent's padded width and the headerHeight gap directly above the
        // child's top.
        int top = view.getTop() - headerHeight;
        int bottom = view.getTop();
        c.drawRect(left, top, right, bottom, backgroundPaint);
        //title文字
        c.drawText(title, left + textPaddingLeft, bottom - headerHeight / 2 + fontMetrics.descent + 2, textPaint);
    }
}
