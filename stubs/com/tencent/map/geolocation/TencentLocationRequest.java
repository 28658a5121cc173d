/*
 * Stand-in for the Tencent location SDK (it cannot run here): how often fixes are wanted.
 */
package com.tencent.map.geolocation;

public final class TencentLocationRequest {

    private long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    long getInterval() {
        return interval;
    }
}
