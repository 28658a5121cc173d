/*
 * Stand-in for the Tencent location SDK (it cannot run here): told of each fix and of each
 * provider that is switched on (status 1) or off (status 0).
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
