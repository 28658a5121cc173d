/*
 * Callback that receives a changed position as a single int.
 */
package com.lj.common.widget.banner.callback;

public interface PositionListener {
    void onPositionChanged(int position);
}
