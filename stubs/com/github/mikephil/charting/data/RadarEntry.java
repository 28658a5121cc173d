/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it): one value of a radar data set;
 * its spoke is its place in the set.
 */
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
