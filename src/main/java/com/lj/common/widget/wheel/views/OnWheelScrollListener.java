package com.lj.common.widget.wheel.views;

/**
 * Told when the user starts and stops dragging the wheel.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(CustomWheelView wheel);

    void onScrollingFinished(CustomWheelView wheel);
}
