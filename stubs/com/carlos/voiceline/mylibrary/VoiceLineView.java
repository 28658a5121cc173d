/*
 * Stand-in for VoiceLineView (no registry here serves it): a plain view that draws a wave across
 * its middle whose height follows the last volume given (0 to 100).
 */
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.rgb(0x1a, 0xad, 0x19));
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        float amplitude = middle * volume / 100f;
        path.reset();
        path.moveTo(0, middle);
        for (int x = 1; x <= width; x++) {
            path.lineTo(x, middle + amplitude * (float) Math.sin(x * 2 * Math.PI * 4 / Math.max(width, 1)));
        }
        canvas.drawPath(path, paint);
    }
}
