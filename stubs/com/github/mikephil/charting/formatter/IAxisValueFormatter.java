/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it): turns a value on an axis into
 * its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
