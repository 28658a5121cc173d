/*
 * Stand-in for the Tencent raster map SDK (no registry here serves it): a circle of a radius in
 * metres around a point of the map; it shows once it has a centre.
 */
package com.tencent.mapsdk.raster.model;

public final class Circle {

    private final CircleOptions options;
    private final Runnable onChange;

    /** onChange is run whenever the circle moves, so the map draws it again. */
    public Circle(CircleOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public void setCenter(LatLng center) {
        options.center = center;
        onChange.run();
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }

    public int getFillColor() {
        return options.fillColor;
    }

    public int getStrokeColor() {
        return options.strokeColor;
    }

    public float getStrokeWidth() {
        return options.strokeWidth;
    }
}
