/*
 * Stand-in for the Tencent raster map SDK (no registry here serves it): where the map looks:
 * the point at its centre and its zoom level.
 */
package com.tencent.mapsdk.raster.model;

public final class CameraPosition {

    private final LatLng target;
    private final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }
}
