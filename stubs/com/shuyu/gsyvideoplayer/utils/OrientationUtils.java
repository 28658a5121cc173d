/*
 * Stand-in for GSYVideoPlayer 2/3 (no registry here serves it): turns the screen with the
 * player. This one never turns it, so the screen stays portrait.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.pm.ActivityInfo;

public class OrientationUtils {

    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public int getScreenType() {
        return screenType;
    }

    /** Stops following the device's orientation. */
    public void releaseListener() {
    }
}
