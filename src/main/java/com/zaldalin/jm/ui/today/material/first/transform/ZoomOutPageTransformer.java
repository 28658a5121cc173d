/*
 * Shrinks pages as they move away from the center. Scale falls linearly from 1 at position 0 to
 * minScale at -1 and 1, and stays at minScale beyond that range.
 */
package com.zaldalin.jm.ui.today.material.first.transform;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class ZoomOutPageTransformer extends BasePageTransformer {

    private float minScale = 0.8f;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void applyTransformation(View view, float position) {
        int pageWidth = view.getWidth();
        // Pivots default to the center, computed with integer division, before the branches below
        // override the X pivot.
        view.setPivotY(view.getHeight()/2);
        view.setPivotX(pageWidth/2);

        if (position < -1) {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setPivotX(pageWidth);
        } else if (position <= 1) {
            if (position < 0) {
                float scaleFactor = minScale + (1 - minScale) * (1 + position);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f + 0.5f * -position));
            } else {
                float scaleFactor = minScale + (1 - minScale) * (1 - position);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f * (1 - position)));
            }
        } else {
            view.setPivotX(0);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }

    }
}
