/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it): what an axis keeps: its label
 * formatter and count, its range and which of its lines and labels are drawn.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private float granularity = 1f;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private Float axisMinimum;
    private Float axisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The label of value: from the formatter given, else the value itself. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** With force, exactly count labels are drawn, evenly spread over the range. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    /** The minimum given, else min. */
    public float getAxisMinimum(float min) {
        return axisMinimum != null ? axisMinimum : min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    /** The maximum given, else max. */
    public float getAxisMaximum(float max) {
        return axisMaximum != null ? axisMaximum : max;
    }

    /** The stand-in draws no limit lines, so there are none to remove. */
    public void removeAllLimitLines() {
    }
}
