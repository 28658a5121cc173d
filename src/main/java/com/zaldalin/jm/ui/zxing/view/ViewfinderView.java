/*
 * Draws over the camera preview using CameraManager's scan frame. That frame is in screen pixels,
 * so it is first moved into this view's coordinates; then four filled bars cover everything
 * outside the frame and a 4-pixel stroke outlines it.
 */
package com.zaldalin.jm.ui.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.zxing.camera.CameraManager;

/**
 * Lays a dark mask over the camera preview, leaving the scan frame clear with a bright border.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int frameColor;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = ContextCompat.getColor(context, R.color.result_view);
        frameColor = ContextCompat.getColor(context, R.color.result_point_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        // Until a scanner has set up CameraManager there is no frame to draw from, so nothing is
        // drawn.
        if (manager == null) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        Rect frame = new Rect(manager.getFramingRect());
        // With the view at y 75 on screen and a frame top of 420, the frame top becomes 345 here.
        frame.offset(-location[0], -location[1]);
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // The top and bottom bars span the full width, while the side bars cover only the frame's
        // height, so no area is painted twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);
    }

    public void drawViewfinder() {
        // This only asks for a redraw; the frame is read again in onDraw.
        invalidate();
    }
}
