/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it; a chart renderer is not rebuilt):
 * the base of the charts. It keeps the data, the x axis, the legend and the description, draws
 * the text for "no data" until data is set, and draws at once where an animation is asked for.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds the data, the x axis, the legend and the description, and repaints on setData. onDraw
 * fills the viewport's content rect from the padding. Then it writes the gray no-data text, or
 * calls the subclass's drawData and draws one row of legend squares and labels. The description is
 * kept but never drawn, unlike MPAndroidChart, which writes it in a corner of the chart.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * The flag is stored but never read, and no touch is handled at all, unlike MPAndroidChart,
     * where touch drives highlighting and gestures unless it is switched off.
     */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * The durations and easings are ignored and the chart just redraws once, unlike
     * MPAndroidChart, which reveals the data over the given time.
     */
    public void animateX(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption optionX,
                          Easing.EasingOption optionY) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The text written beside an entry's value. */
    protected String valueText(IDataSet<? extends Entry> set, Entry entry, int setIndex) {
        IValueFormatter formatter = set.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(entry.getY(), entry, setIndex, viewPortHandler);
        }
        return String.valueOf(entry.getY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        viewPortHandler.getContentRect().set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
        if (legend.isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(legend.getTextSize()));
            paint.setTextAlign(Paint.Align.LEFT);
            boolean top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
            float x = dp(legend.getXOffset());
            float y = top ? dp(legend.getYOffset()) + paint.getTextSize() : getHeight() - dp(legend.getYOffset());
            for (IDataSet<? extends Entry> set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - paint.getTextSize(), x + paint.getTextSize(), y, paint);
                x += paint.getTextSize() * 1.5f;
                paint.setColor(legend.getTextColor());
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y, paint);
                x += paint.measureText(label) + dp(legend.getXEntrySpace());
            }
        }
    }

    /** Draws the data sets. */
    protected abstract void drawData(Canvas canvas);
}
