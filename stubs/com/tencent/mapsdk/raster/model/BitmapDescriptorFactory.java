/*
 * Stand-in for the Tencent raster map SDK (no registry here serves it): makes marker pictures.
 */
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
