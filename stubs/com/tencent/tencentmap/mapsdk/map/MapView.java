/*
 * Stand-in for the Tencent raster map SDK (no registry here serves it; a map renderer is not
 * rebuilt): shows no map tiles, only a plain grid with the circles and markers of its TencentMap
 * at their places around the camera's centre. Dragging it moves the camera. Own code, written
 * from the app's calls.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;

/**
 * Dragging shifts the camera centre by the finger's travel times degreesPerPixel, and the map asks
 * for a redraw through the invalidate callback given to TencentMap; one flat scale serves both
 * axes, without the Mercator stretch of latitude that the library's map uses.
 */
public class MapView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TencentMap map;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xe8, 0xe4, 0xd8));
        map = new TencentMap(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    public TencentMap getMap() {
        return map;
    }

    /**
     * Empty here, like onPause and onStop, while the library's view resumes and pauses its map
     * drawing in these.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.cancelAnimation();
    }

    /** Degrees of longitude per pixel at the map's zoom level (256-pixel tiles). */
    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, map.getZoomLevel()));
    }

    private PointF toScreen(LatLng point) {
        LatLng center = map.getCenter();
        double scale = degreesPerPixel();
        return new PointF((float) (getWidth() / 2.0 + (point.getLongitude() - center.getLongitude()) / scale),
                (float) (getHeight() / 2.0 - (point.getLatitude() - center.getLatitude()) / scale));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                map.cancelAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                LatLng center = map.getCenter();
                double scale = degreesPerPixel();
                map.moveCamera(new LatLng(center.getLatitude() + (event.getY() - lastY) * scale,
                        center.getLongitude() - (event.getX() - lastX) * scale));
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                map.cameraChangeFinished();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(0xc8, 0xc4, 0xb8));
        int step = Math.max(1, getWidth() / 6);
        for (int x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        for (Circle circle : map.circles) {
            if (circle.getCenter() == null) {
                continue;
            }
            PointF c = toScreen(circle.getCenter());
            double metresPerDegree = 111320 * Math.cos(Math.toRadians(circle.getCenter().getLatitude()));
            float radius = (float) (circle.getRadius() / metresPerDegree / degreesPerPixel());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, radius, paint);
            if (circle.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(circle.getStrokeWidth());
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(c.x, c.y, radius, paint);
            }
        }
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null || marker.getIcon() == null) {
                continue;
            }
            Drawable icon = getContext().getResources().getDrawable(marker.getIcon().getResourceId(),
                    getContext().getTheme());
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : size;
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : size;
            PointF p = toScreen(marker.getPosition());
            canvas.save();
            canvas.rotate(marker.getRotation(), p.x, p.y);
            int left = (int) (p.x - w * marker.getAnchorU());
            int top = (int) (p.y - h * marker.getAnchorV());
            icon.setBounds(left, top, left + w, top + h);
            icon.draw(canvas);
            canvas.restore();
        }
    }
}
