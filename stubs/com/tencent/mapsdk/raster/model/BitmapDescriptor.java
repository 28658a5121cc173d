/*
 * Stand-in for the Tencent raster map SDK (no registry here serves it): the picture of a marker,
 * a drawable resource of the app.
 */
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
