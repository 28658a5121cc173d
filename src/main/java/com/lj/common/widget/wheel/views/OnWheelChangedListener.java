package com.lj.common.widget.wheel.views;

/**
 * Told each time the wheel's current item changes. Implementers override one of the two names;
 * the wheel calls both.
 */
public interface OnWheelChangedListener {

    default void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
    }

    default void onWheelChanged(CustomWheelView wheel, int oldValue, int newValue) {
    }
}
