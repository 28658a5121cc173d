/*
 * Draws a circular progress arc over a background arc inside a square that fits the view. The
 * constructor reads XML attributes first and then builds the paints, because setupPaint uses
 * strokeWidth, filled and roundCap. Each size change recomputes the bounds, the center and the
 * gradient shader. setProgress turns 0–100 into an angle within maxAngle and either redraws at
 * once or runs an overshooting ValueAnimator. The animator rewrites progressAngle on each frame,
 * and onDraw reads it.
 */
package com.zaldalin.jm.view.circleprogresslibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.zaldalin.jm.R;

public class CircleProgress extends View {

    protected int backgroundColor;
    private int startColor ;
    private int endColor ;
    /**
     * Time in ms for a sweep across the whole of maxAngle; shorter moves get a proportional share.
     */
    protected int duration = 1000;

    protected float maxAngle ;
    protected float strokeWidth ;
    protected float progressAngle;

    protected int startAngle;

    //view width and height, equals, width = height
    protected int width;
    protected int height;

    protected boolean animated ;
    protected boolean gradient ;
    private boolean roundCap ;
    protected boolean filled ;

    protected RectF arcRect;

    protected PointF center;

    private Paint backgroundPaint;
    private Paint progressPaint;

    private ValueAnimator progressAnimator;


    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Subclass overrides of loadAttributes and init also run from here, before the subclass's
        // own field initializers.
        loadAttributes(context, attrs);
        init();
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void loadAttributes(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
        this.backgroundColor = a.getColor(R.styleable.CircleProgress_cp_backgroundColor, Color.GRAY);
        this.startColor = a.getColor(R.styleable.CircleProgress_cp_startColor, Color.BLUE);
        this.endColor = a.getColor(R.styleable.CircleProgress_cp_endColor, Color.BLUE);
        this.maxAngle = a.getInteger(R.styleable.CircleProgress_maxAngle, 360);
        this.strokeWidth = a.getDimension(R.styleable.CircleProgress_cp_stroke_width, 12.0f);
        this.progressAngle = a.getInteger(R.styleable.CircleProgress_progressAngle, 160);
        this.startAngle = a.getInteger(R.styleable.CircleProgress_startAngle, 135);
        this.animated = a.getBoolean(R.styleable.CircleProgress_cp_animated, true);
        this.gradient = a.getBoolean(R.styleable.CircleProgress_cp_gradient, true);
        this.roundCap = a.getBoolean(R.styleable.CircleProgress_cp_roundCap, true);
        this.filled  = a.getBoolean(R.styleable.CircleProgress_cp_filled, false);
        a.recycle();
        //maxAngle must >= 0 && < 360
        this.maxAngle = this.maxAngle >=0 && this.maxAngle < 360 ? this.maxAngle : 360;
        //progressAngle must <= maxAngle && >= 0
        this.progressAngle = this.progressAngle <= this.maxAngle && this.progressAngle >=0 ? this.progressAngle : this.maxAngle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }

    protected void updateLayout(){
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        //view width = height ,view's bound = min(width, height)
        if (width > height) {
            width = height;
        } else {
            height = width;
        }
        center = new PointF( width / 2, height / 2);
        // Inset by the full stroke width, so with a stroke of 12 and a side of 200 the rect spans
        // 12 to 188.
        arcRect = new RectF(
                0 + strokeWidth,
                0 + strokeWidth,
                width - strokeWidth,
                height - strokeWidth
        );
        //create gradient progress on view create or size change
        if(gradient){
            // A diagonal gradient from endColor at the top-left to startColor at the bottom-right;
            // it is rebuilt here because it depends on width and height.
            Shader shader = new LinearGradient(0, 0, width, height, endColor, startColor, Shader.TileMode.CLAMP);
            progressPaint.setShader(shader);
        }else{
            progressPaint.setColor(startColor);
        }
    }

    protected void init() {
        initProgressPaint();
        initBackgroundPaint();
    }


    protected void initProgressPaint() {
        progressPaint = new Paint();
        // Both paints share filled and roundCap; when filled, the paint keeps its default fill
        // style and onDraw draws wedges through the center.
        setupPaint(progressPaint, filled, roundCap);
    }

    protected void initBackgroundPaint() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        setupPaint(backgroundPaint, filled, roundCap);
    }

    protected void setupPaint(Paint paint, boolean filled, boolean roundCap){
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        if (!filled) {
            paint.setStyle(Paint.Style.STROKE);
        }
        if (roundCap) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    protected void animateProgress(final float from, final float to) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // The animator is used only as a clock; its int value is ignored and the fraction drives
        // the angle.
        ValueAnimator animator = ValueAnimator.ofInt(1);
        progressAnimator = animator;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // OvershootInterpolator pushes the fraction past 1 near the end, so the angle
                // briefly passes the target; frames outside [0, maxAngle] still update
                // progressAngle but skip the redraw.
                float fraction  = animation.getAnimatedFraction();
                // from and to are truncated to whole degrees.
                Integer progress = interpolate(fraction, (int)from, (int)to);
                progressAngle = progress;
                if(progressAngle >= 0 && progressAngle <= maxAngle) {
                    invalidate();
                }
            }
        });
        animator.setInterpolator(new OvershootInterpolator());
        // Scales the duration by the distance: 0 to 180 degrees of 360 at 1000 ms takes 500 ms.
        animator.setDuration((int) (duration*(Math.abs(to - from)/maxAngle)));
        animator.start();
    }

    protected Integer interpolate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        return (int)(startInt + fraction * (endValue - startInt));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves angle 0 to startAngle; the default of 135 starts the arcs at the lower left, since
        // Android angles run clockwise from 3 o'clock.
        canvas.rotate(startAngle, center.x, center.y);

        canvas.drawArc(arcRect, 0, maxAngle, filled, backgroundPaint);

        // Drawn after the background so the progress covers it.
        canvas.drawArc(arcRect, 0, progressAngle, filled, progressPaint);
    }

    public void setProgress(int progress) {
        if (progress < 0 || progress > 100) {
            throw new IllegalArgumentException("progress must >=0 && <=100，now progress is " + progress);
        }
        // The current angle is captured first so that the animation starts from where the arc was
        // drawn.
        float from = progressAngle;
        // 50 with a maxAngle of 270 gives 135 degrees.
        progressAngle = progress / 100f * maxAngle;
        if (animated) {
            animateProgress(from, progressAngle);
        } else {
            invalidate();
        }
    }
}
