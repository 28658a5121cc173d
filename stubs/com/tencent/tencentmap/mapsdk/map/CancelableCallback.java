/*
 * Stand-in for the Tencent raster map SDK (no registry here serves it): told when a camera
 * animation ends, or is cut short by the next one.
 */
package com.tencent.tencentmap.mapsdk.map;

public interface CancelableCallback {

    void onFinish();

    void onCancel();
}
