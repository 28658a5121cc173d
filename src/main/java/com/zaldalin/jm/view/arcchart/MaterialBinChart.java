/*
 * Draws a pie chart in which each entry of values becomes a filled wedge of value × 3.6 degrees,
 * so entries read as percentages of a full turn. Wedge colors come from sliceColors in order and
 * repeat after the seventh. After the wedges, a white disk is drawn at the center, turning the pie
 * into a ring. The square arcRect is fixed by init from diameter and margin, so diameter must be
 * set before init runs.
 */
package com.zaldalin.jm.view.arcchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaldalin.jm.R;

/**
 * 自定义饼图
 */

public class MaterialBinChart extends View {

    private Paint slicePaint = new Paint();       // 颜色画笔
    private Paint centerPaint = new Paint();        // 中心圆画笔
    private RectF arcRect;          //扇形背景的width
    private int diameter;                  //环形背景的宽度
    private float[] values;
    /**
     * Colors are picked by index modulo 7, so the eighth value reuses the first color.
     */
    private static final int[] sliceColors = {
            Color.parseColor("#f4a430"),
            Color.parseColor("#ff7043"),
            Color.parseColor("#52b1a8"),
            Color.parseColor("#6e81e9"),
            Color.parseColor("#ffd552"),
            Color.parseColor("#5390ff"),
            Color.parseColor("#bb73fe")
    };
    /**
     * Inset in pixels on each side; a size of 400 gives a diameter of 300 and an arcRect spanning
     * 50 to 350 on both axes.
     */
    private final int margin = 50;                   //画布绘制内容时距画布四边的间隔
    private Context context;

    /**
     * With this constructor values stays empty and diameter stays 0, so arcRect collapses to the
     * point (50, 50) and no wedge is drawn.
     */
    public MaterialBinChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.values = new float[0];
        init();
    }

    public MaterialBinChart(Context context, float[] values, int size) {
        super(context);
        this.values = values;
        this.context = context;
            this.diameter = size - margin * 2;
        init();
    }

    private void init() {
        slicePaint.reset();
        slicePaint.setAntiAlias(true);
        slicePaint.setStyle(Paint.Style.FILL);

        centerPaint.reset();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(context.getResources().getColor(R.color.white));
        centerPaint.setStyle(Paint.Style.FILL);

        // Built once from the current diameter; the chart size cannot change after construction.
        arcRect = new RectF(margin, margin, diameter + margin, diameter + margin);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSlices(canvas);
        drawCenter(canvas);
    }

    /**
     * 绘制扇形
     */
    private void drawSlices(Canvas canvas) {
        float startAngle = 0;
        float sweepAngle;
        for (int i = 0; i < values.length; i++) {
            slicePaint.setColor(sliceColors[i % sliceColors.length]);
            // Converts a percentage to degrees: 25 becomes 90 degrees, a quarter of the circle.
            sweepAngle = values[i] * 3.6F;
            // Each wedge starts at angle 0 because the rotation below moves the canvas so that 0
            // lines up with the end of the previous wedge.
            canvas.drawArc(arcRect, startAngle, sweepAngle, true, slicePaint);
            // The pivot is the center of arcRect; with diameter 300 and margin 50 that is (200,
            // 200), and the rotations add up across the loop.
            canvas.rotate(sweepAngle, diameter / 2 + margin, diameter / 2 + margin);
            canvas.save();
        }
        invalidate();
    }

    /**
     * 绘制中心圆背景
     */
    private void drawCenter(final Canvas canvas) {
        // Drawn after the wedges so it covers their middle; the radius is diameter / 5 in integer
        // math, so 300 gives 60.
        canvas.drawCircle(diameter / 2 + margin, diameter / 2 + margin, diameter / 5, centerPaint);
    }


}
