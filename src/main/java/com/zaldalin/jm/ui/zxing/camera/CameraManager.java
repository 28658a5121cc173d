package com.zaldalin.jm.ui.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of the scanners: opens it in portrait onto a surface, hands single preview
 * frames and auto-focus results to a handler, and cuts frames to the scan frame on screen.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Camera.Size previewSize;
    private Rect framingRect;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            previewSize = camera.getParameters().getPreviewSize();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what, with the frame's width in arg1,
     * its height in arg2 and its bytes in obj.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (handler != null) {
                        handler.obtainMessage(what, previewSize.width, previewSize.height, data).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * When a focus pass ends, message what goes to handler 1.5 s later, so focusing repeats.
     */
    public void requestAutoFocus(final Handler handler, final int what) {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (handler != null) {
                            handler.sendMessageDelayed(handler.obtainMessage(what, success), 1500L);
                        }
                    }
                });
            } catch (RuntimeException e) {
                // a camera with a fixed focus
            }
        }
    }

    /**
     * The scan frame in screen pixels: a centred square of three fifths of the narrower side.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 5;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * Cuts a portrait frame of width x height to the part under the scan frame.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRect();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int left = rect.left * width / metrics.widthPixels;
        int top = rect.top * height / metrics.heightPixels;
        int frameWidth = rect.width() * width / metrics.widthPixels;
        int frameHeight = rect.height() * height / metrics.heightPixels;
        return new PlanarYUVLuminanceSource(data, width, height, left, top, frameWidth, frameHeight);
    }
}
