/*
 * Stand-in for the Tencent location SDK (served, but its classes fail the JVM's verifier and it
 * loads native code, so it cannot run here): one position fix.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {

    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    /** Accuracy in metres. */
    float getAccuracy();

    /** Heading in degrees. */
    float getBearing();
}
