/*
 * Extends the circular progress view with a thin inner arc and a row of tick marks. After the base
 * layout, it derives one rect at the inside edge of the progress stroke and a second rect further
 * in by tickLength. It then takes the tick end points from those two radii. Because of this
 * subclass's attribute loading, the progress paints always use the stroke style.
 */
package com.zaldalin.jm.view.circleprogresslibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zaldalin.jm.R;
import com.zaldalin.jm.view.circleprogresslibrary.geometry.PerpendicularPoints;

public class TickCircleProgress extends CircleProgress{

    private int tickColor ;
    /**
     * Assigned after the base constructor returns, so the override methods called from that
     * constructor cannot see this value.
     */
    protected int tickCount = 8;
    private float tickStrokeWidth;
    protected float tickLength;

    private PointF[] outerPoints;
    private PointF[] innerPoints;

    protected Paint tickPaint;

    private RectF ringRect;

    private RectF innerRect;


    public TickCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        initTickPaint();
    }

    @Override
    protected void updateLayout() {
        super.updateLayout();
        // Inset by half the stroke to reach the inside edge of the progress stroke: an arcRect of
        // 12 to 188 with a stroke of 12 gives 18 to 182.
        float halfStroke = strokeWidth * 0.5f;
        ringRect = new RectF(
                arcRect.left + halfStroke,
                arcRect.top + halfStroke,
                arcRect.right - halfStroke,
                arcRect.bottom - halfStroke
        );

        // Inset further by tickLength; with the default of 12 that gives 30 to 170.
        innerRect = new RectF(
                ringRect.left + tickLength,
                ringRect.top + tickLength,
                ringRect.right - tickLength,
                ringRect.bottom - tickLength
        );
        // Radii are half the rect widths: 164 / 2 = 82 and 140 / 2 = 70, and their difference
        // equals tickLength.
        outerPoints = PerpendicularPoints.getPerpendicularPoints(center, (ringRect.right - ringRect.left)/2, 0.0);
        innerPoints = PerpendicularPoints.getPerpendicularPoints(center, (innerRect.right - innerRect.left)/2, 0.0);
    }

    @Override
    protected void loadAttributes(Context context, AttributeSet attrs){
        super.loadAttributes(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TickCircleProgress);
        this.tickColor = a.getColor(R.styleable.TickCircleProgress_tickColor, Color.BLACK);
        this.tickStrokeWidth = a.getDimension(R.styleable.TickCircleProgress_tickStrokeWidth, 2);
        // Read after super.loadAttributes, so the default can use the strokeWidth already loaded.
        this.tickLength = a.getDimension(R.styleable.TickCircleProgress_tickLength, this.strokeWidth*1);//默认为进度条宽度
        a.recycle();
        // Set before the base init builds the paints, so the progress and background paints get
        // the stroke style.
        this.filled = false;
    }

    private void initTickPaint() {
        tickPaint = new Paint();
        tickPaint.setColor(tickColor);
        // Ticks get no round cap, and the stroke width set by setupPaint is replaced straight
        // after.
        setupPaint(tickPaint, this.filled, false);
        tickPaint.setStrokeWidth(tickStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The canvas already carries the startAngle rotation from super.onDraw, so this arc lines
        // up with the progress arc.
        canvas.drawArc(innerRect, 0, this.maxAngle, this.filled, tickPaint);

        //draw tick
        float angleOffset = this.maxAngle / (this.tickCount - 1);
        // Dividing by tickCount - 1 puts a tick at both ends of the span. For example, 270 degrees
        // with 8 ticks places them about 38.6 degrees apart.
        // The tick points lie at the top of the circle, 90 degrees before the arc start.
        canvas.rotate(90, center.x, center.y);
        // The first tick is drawn without rotating, and each later tick adds angleOffset, so the
        // last one lands a full maxAngle past the first.
        for (int i = 0; i < this.tickCount; i++) {
            if (i != 0) {
                canvas.rotate(angleOffset, center.x, center.y);
            }
            canvas.drawLine(outerPoints[0].x, outerPoints[0].y, innerPoints[0].x, innerPoints[0].y, tickPaint);
        }
    }
}
