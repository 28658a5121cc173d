/*
 * Spins a view one full turn about its vertical centre line in 500 ms, using a 3D Camera.
 * initialize records the view's centre, and applyTransformation uses it every frame to pivot the
 * camera's matrix there.
 */
package com.lj.im.ui.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 拆红包按钮的翻转动画：绕竖直中线转一圈
 */
public class OpenRedPacketAnimation extends Animation {

    private int centerX;
    private int centerY;
    private final android.graphics.Camera camera = new android.graphics.Camera();

    public OpenRedPacketAnimation() {
        setDuration(500);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre comes from the view's own size, given to initialize before the animation
        // runs.
        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // save and restore return the shared Camera to rest after each frame, so rotations do not
        // add up.
        camera.save();
        // interpolatedTime from 0 to 1 maps to 0 to 360 degrees; for example, 0.25 gives 90
        // degrees, edge-on.
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(t.getMatrix());
        camera.restore();
        // Moving the centre to the origin before rotating and back afterwards makes the view turn
        // about its centre, not its left edge.
        t.getMatrix().preTranslate(-centerX, -centerY);
        t.getMatrix().postTranslate(centerX, centerY);
    }
}
