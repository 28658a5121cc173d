/*
 * Draws a ring chart: a full circle outline as the background, then a progress arc that starts at
 * the top of the view. The arc bounds follow the view size on every size change. The progress arc
 * is only drawn while progress is above zero, and its length comes from sweepAngle.
 */
package com.zaldalin.jm.view.arcchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度图
 */

public class TodayArcView extends View {
    private RectF arcRect = new RectF();              //扇形背景的width
    private Paint backgroundPaint = new Paint();// 背景画笔
    private Paint progressPaint = new Paint();  // 进度画笔
    private int progress;
    /**
     * Static, so a single value is shared by every instance of this view.
     */
    private static float sweepAngle = 0;

    public TodayArcView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fills the whole view, so a non-square view draws an oval.
        arcRect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        drawProgress(canvas);
    }

    /**
     * Draw circle background.
     *
     * @param canvas 画布
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);
    }

    /**
     * Draw progress.
     *
     * @param canvas 画布
     */
    private void drawProgress(Canvas canvas) {
        // Nothing is drawn over the background when progress is zero or negative.
        if (progress > 0) {
            // drawArc measures angle 0 from the 3 o'clock position; rotating by −90 about the
            // center moves the start to 12 o'clock.
            canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
            canvas.drawArc(arcRect, 0, sweepAngle, false, progressPaint);
        }
    }
}
