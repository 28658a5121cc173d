/*
 * Stand-in for the Tencent raster map SDK (no registry here serves it; a map renderer is not
 * rebuilt): the camera (centre and zoom level 3 to 19) and the markers and circles of a MapView.
 * animateTo moves the camera when its duration has passed, telling the camera listener and then
 * the callback; a drag on the MapView moves it too. Own code, written from the app's calls.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    private final Runnable redraw;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    private LatLng center = new LatLng(39.908692, 116.397477);
    private int zoom = 11;
    private OnMapCameraChangeListener cameraChangeListener;
    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    TencentMap(Runnable redraw) {
        this.redraw = redraw;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, redraw);
        circles.add(circle);
        redraw.run();
        return circle;
    }

    public void setZoom(int zoom) {
        this.zoom = Math.max(3, Math.min(19, zoom));
        redraw.run();
    }

    public int getZoomLevel() {
        return zoom;
    }

    LatLng getCenter() {
        return center;
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    /** Moves the centre to target after durationMillis; a move still pending is cancelled. */
    public void animateTo(final LatLng target, long durationMillis, final CancelableCallback callback) {
        if (pendingAnimation != null) {
            handler.removeCallbacks(pendingAnimation);
            CancelableCallback cancelled = pendingCallback;
            pendingAnimation = null;
            pendingCallback = null;
            if (cancelled != null) {
                cancelled.onCancel();
            }
        }
        pendingCallback = callback;
        pendingAnimation = new Runnable() {
            @Override
            public void run() {
                pendingAnimation = null;
                pendingCallback = null;
                moveCamera(target);
                cameraChangeFinished();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        handler.postDelayed(pendingAnimation, durationMillis);
    }

    void moveCamera(LatLng target) {
        center = target;
        redraw.run();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(new CameraPosition(center, zoom));
        }
    }

    void cameraChangeFinished() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(new CameraPosition(center, zoom));
        }
    }

    void cancelAnimation() {
        if (pendingAnimation != null) {
            handler.removeCallbacks(pendingAnimation);
            pendingAnimation = null;
            pendingCallback = null;
        }
    }

    public interface OnMapCameraChangeListener {

        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
