/*
 * Stand-in for the Tencent raster map SDK (no registry here serves it): a picture pinned to a
 * point of the map, turned by its rotation.
 */
package com.tencent.mapsdk.raster.model;

public final class Marker {

    private final MarkerOptions options;
    private final Runnable onChange;
    private float rotation;

    /** onChange is run whenever the marker moves or turns, so the map draws it again. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public void setPosition(LatLng position) {
        options.position = position;
        onChange.run();
    }

    public LatLng getPosition() {
        return options.position;
    }

    /** In degrees, clockwise. */
    public void setRotation(float rotation) {
        this.rotation = rotation;
        onChange.run();
    }

    public float getRotation() {
        return rotation;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }
}
