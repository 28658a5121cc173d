/*
 * Rotates text in a TextSwitcher by sliding it vertically. Each text change moves the new line in
 * and the old line out by one height of the switcher, over 1200 ms with an accelerating curve. The
 * constructor stores the context, then registers this class as the view factory so makeView can
 * build the two white, single-line, end-ellipsized labels. It also installs one ScrollAnimation
 * for entering and one for leaving. resetAnimations puts those two instances back if a caller has
 * replaced them.
 */
package com.zaldalin.jm.view.scrolltextview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Context context;
    private ScrollAnimation inAnimation;
    private ScrollAnimation outAnimation;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before setupAnimations, because setFactory calls makeView at once, and
        // makeView uses this context.
        this.context = context;
        setupAnimations();
    }

    private void setupAnimations() {
        setFactory(this);
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private ScrollAnimation createAnimation(boolean entering, boolean upward) {
        ScrollAnimation animation = new ScrollAnimation(entering, upward);
        animation.setDuration(1200);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(context);
        tv.setTextSize(13);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(Color.WHITE);
        return tv;
    }

    public void resetAnimations() {
        if (this.getInAnimation() != inAnimation) {
            this.setInAnimation(inAnimation);
        }
        if (this.getOutAnimation() != outAnimation) {
            this.setOutAnimation(outAnimation);
        }
    }

    class ScrollAnimation extends Animation {

        private Camera camera;

        private float viewHeight;
        private float viewWidth;

        private final boolean upward;
        private final boolean entering;

        public ScrollAnimation(boolean entering, boolean upward) {
            this.entering = entering;
            this.upward = upward;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();

            // Animation has no getHeight or getWidth, so these resolve to the enclosing switcher
            // view. The slide distance is therefore the switcher's height, not the animated
            // child's.
            viewHeight = getHeight();
            viewWidth = getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {

            final float centerX = viewWidth;
            final float centerY = viewHeight;

            int deltaY = upward ? 1 : -1;

            final Matrix matrix = transformation.getMatrix();
            // Saving and restoring keeps the camera unchanged between frames, so each frame's
            // translation starts from zero instead of accumulating.
            camera.save();

            if (entering) {
                // The entering view starts one height away (t = 0 gives -h times the direction
                // sign) and reaches its place at t = 1. The leaving view goes from 0 to one height
                // in the same direction, so the two lines stay adjacent.
                camera.translate(0, deltaY * viewHeight * (interpolatedTime - 1.0f), 0);
            } else {
                camera.translate(0, deltaY * viewHeight * interpolatedTime, 0);
            }

            camera.getMatrix(matrix);
            camera.restore();

            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
