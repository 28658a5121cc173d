/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it): a labelled list of entries as a
 * chart reads it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    IValueFormatter getValueFormatter();
}
