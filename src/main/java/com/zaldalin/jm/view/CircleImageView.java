/*
 * Clips the image to a circle centred in the view, its radius half the shorter side, and may draw
 * a ring over the rim; the circle is rebuilt on each draw, so a change of size needs no extra
 * step.
 */
package com.zaldalin.jm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaldalin.jm.R;

/**
 * An image cut to a circle; with the border overlay on, a ring in the accent colour marks it.
 */
public class CircleImageView extends ImageView {

    private final Path circle = new Path();

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean borderOverlay;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        // 2 dp in pixels: at density 2 the stroke is 4 px wide.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    public void setBorderOverlay(boolean borderOverlay) {
        this.borderOverlay = borderOverlay;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Save and restore keep the clip to the image alone, so the ring drawn afterwards is not
        // cut by it.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
        if (borderOverlay) {
            // The stroke straddles its circle, so half its width is taken off: in an 80 px high
            // view with a 4 px stroke, radius 40 gives a ring at 38 that spans 36 to 40.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
        }
    }
}
