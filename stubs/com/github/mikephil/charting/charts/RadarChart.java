/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it; a chart renderer is not rebuilt):
 * draws the web (one spoke per entry, labelled by the x axis, and rings by the y axis label
 * count) and each data set as a shape whose corners lie on the spokes at their values between
 * the y axis minimum and maximum. Rotation is only kept, as the stand-in does not move.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * Scales every data set against one radius, which is half the smaller side less twice the x text
 * size. The spoke count is the largest entry count over all sets. The top of the scale is the
 * largest value, unless the y axis fixes it. The web and rings are drawn first, then each set's
 * shape through shape, then the spoke labels.
 */
public class RadarChart extends Chart<RadarData> {

    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private boolean rotationEnabled = true;

    public RadarChart(Context context) {
        this(context, null);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebLineWidth(float width) {
        this.webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        this.webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        this.webColor = color;
    }

    public void setWebColorInner(int color) {
        this.webColorInner = color;
    }

    /** 0 (clear) to 255 (solid). */
    public void setWebAlpha(int alpha) {
        this.webAlpha = alpha;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int spokes = 0;
        float max = 0;
        for (IRadarDataSet set : data.getDataSets()) {
            spokes = Math.max(spokes, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getValue());
            }
        }
        if (spokes == 0) {
            return;
        }
        XAxis xAxis = getXAxis();
        float min = yAxis.getAxisMinimum(0);
        max = yAxis.getAxisMaximum(max);
        float range = max > min ? max - min : 1;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(xAxis.getTextSize() * 2);
        double slice = 2 * Math.PI / spokes;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(dp(webLineWidth));
        for (int i = 0; i < spokes; i++) {
            canvas.drawLine(cx, cy, cx + (float) Math.sin(i * slice) * radius,
                    cy - (float) Math.cos(i * slice) * radius, paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(dp(webLineWidthInner));
        int rings = Math.max(yAxis.getLabelCount(), 1);
        for (int r = 1; r <= rings; r++) {
            canvas.drawPath(shape(spokes, cx, cy, radius * r / rings, null, 0, 1), paint);
        }
        // No value labels are drawn at the corners, unlike MPAndroidChart's radar renderer, which
        // writes each entry's value when the data set has values enabled, as it does by default.
        for (IRadarDataSet set : data.getDataSets()) {
            Path path = shape(set.getEntryCount(), cx, cy, radius, set, min, range);
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float labelRadius = radius + dp(xAxis.getTextSize());
            for (int i = 0; i < spokes; i++) {
                canvas.drawText(xAxis.getFormattedLabel(i), cx + (float) Math.sin(i * slice) * labelRadius,
                        cy - (float) Math.cos(i * slice) * labelRadius + paint.getTextSize() / 3, paint);
            }
        }
    }

    /** A closed shape with one corner per spoke: at radius, or at each entry's value of set. */
    private static Path shape(int corners, float cx, float cy, float radius, IRadarDataSet set,
                              float min, float range) {
        Path path = new Path();
        double slice = 2 * Math.PI / corners;
        for (int i = 0; i < corners; i++) {
            float r = set == null ? radius : radius * (set.getEntryForIndex(i).getValue() - min) / range;
            float x = cx + (float) Math.sin(i * slice) * r;
            float y = cy - (float) Math.cos(i * slice) * r;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
