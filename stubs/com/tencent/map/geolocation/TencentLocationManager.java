/*
 * Stand-in for the Tencent location SDK (served, but its classes fail the JVM's verifier and it
 * loads native code, so it cannot run here): hands the requests on to Android's LocationManager
 * and reports each fix from the GPS and network providers. requestLocationUpdates answers 0 when
 * the listener is registered, 1 when the device offers no provider or the permission is missing.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request first drops the listener's earlier registration, then registers one Android
 * listener with both the GPS and the network provider on the main looper, so their fixes arrive
 * mixed; every fix is reported as ERROR_OK with reason "OK" and Android's onStatusChanged is
 * dropped, so this stub reports no location errors.
 */
public final class TencentLocationManager {

    private static TencentLocationManager instance;

    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        if (locationManager == null) {
            return 1;
        }
        removeUpdates(listener);
        LocationListener androidListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new Fix(location), TencentLocation.ERROR_OK, "OK");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onStatusUpdate(provider, 1, "");
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onStatusUpdate(provider, 0, "");
            }
        };
        try {
            List<String> providers = locationManager.getAllProviders();
            boolean registered = false;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (providers.contains(provider)) {
                    locationManager.requestLocationUpdates(provider, request.getInterval(), 0,
                            androidListener, Looper.getMainLooper());
                    registered = true;
                }
            }
            if (!registered) {
                return 1;
            }
        } catch (SecurityException e) {
            return 1;
        }
        listeners.put(listener, androidListener);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener androidListener = listeners.remove(listener);
        if (androidListener != null) {
            locationManager.removeUpdates(androidListener);
        }
    }

    private static final class Fix implements TencentLocation {

        private final Location location;

        Fix(Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public float getAccuracy() {
            return location.getAccuracy();
        }

        @Override
        public float getBearing() {
            return location.getBearing();
        }
    }
}
