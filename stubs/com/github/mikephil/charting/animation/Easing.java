/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it): the names of the easing curves
 * a chart animation may take. The stand-in charts draw at once, so the curve has no effect.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad, EaseInOutQuart
    }
}
