/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it; a chart renderer is not rebuilt):
 * draws each data set as straight lines through its points, with a circle at each point, the
 * values above them and the x axis labels below (or above) them. Zoom, drag and pinch are only
 * kept, as the stand-in does not move.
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Plots line data in two passes, both within a box inset 15 dp from the padding and with room left
 * for the x labels. The first pass finds the x and y extents of all entries. The second draws the
 * background, the x labels, and each set's path, circles and values on that shared scale.
 */
public class LineChart extends Chart<LineData> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        // Only the left axis sets the y range, and no y axis labels or grid lines are drawn.
        // MPAndroidChart by contrast draws labels for both the left and the right axis by default
        // and lets each set follow either axis.
        yMin = axisLeft.getAxisMinimum(yMin);
        yMax = axisLeft.getAxisMaximum(yMax);
        XAxis xAxis = getXAxis();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean xAtTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float labelSpace = xLabels ? dp(xAxis.getTextSize() + xAxis.getYOffset()) : 0;
        float left = getPaddingLeft() + dp(15);
        float right = getWidth() - getPaddingRight() - dp(15);
        float top = getPaddingTop() + dp(15) + (xAtTop ? labelSpace : 0);
        float bottom = getHeight() - getPaddingBottom() - dp(15) - (xAtTop ? 0 : labelSpace);
        float xRange = xMax > xMin ? xMax - xMin : 1;
        float yRange = yMax > yMin ? yMax - yMin : 1;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (xLabels) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            int count = Math.max(xAxis.getLabelCount(), 2);
            float step = xAxis.isForceLabelsEnabled() ? xRange / (count - 1)
                    : Math.max(xAxis.getGranularity(), xRange / (count - 1));
            float y = xAtTop ? top - dp(xAxis.getYOffset()) : bottom + labelSpace;
            for (float x = xMin; x <= xMax + step / 2; x += step) {
                canvas.drawText(xAxis.getFormattedLabel(x), left + (x - xMin) / xRange * (right - left), y, paint);
            }
        }
        int setIndex = 0;
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - xMin) / xRange * (right - left);
                float py = bottom - (e.getY() - yMin) / yRange * (bottom - top);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(data.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - xMin) / xRange * (right - left);
                float py = bottom - (e.getY() - yMin) / yRange * (bottom - top);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()) / 2, paint);
                }
                if (data.isDrawValuesEnabled()) {
                    paint.setColor(data.getValueTextColor());
                    canvas.drawText(valueText(set, e, setIndex), px, py - dp(set.getCircleRadius() + 4), paint);
                }
            }
            setIndex++;
        }
    }
}
