/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it): the vertical axis of a line
 * chart, or the rings of a radar chart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
