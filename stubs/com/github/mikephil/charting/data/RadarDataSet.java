/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it): the values of one radar shape.
 * The stand-in draws no highlight, so the highlight settings are only kept.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> implements IRadarDataSet {

    private boolean drawHighlightCircle;
    private boolean drawHighlightIndicators = true;

    public RadarDataSet(List<RadarEntry> values, String label) {
        super(values, label);
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        this.drawHighlightCircle = enabled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        this.drawHighlightIndicators = enabled;
    }
}
