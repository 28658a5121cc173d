/*
 * Stand-in for the Tencent raster map SDK (no registry here serves it): what a new circle looks
 * like.
 */
package com.tencent.mapsdk.raster.model;

public final class CircleOptions {

    LatLng center;
    double radius;
    int fillColor;
    int strokeColor = 0xff000000;
    float strokeWidth = 1f;

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    /** In metres. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }
}
