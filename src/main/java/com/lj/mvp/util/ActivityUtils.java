package com.lj.mvp.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Tells whether a screen is gone, so that late results are not shown on it.
 */
public class ActivityUtils {

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return isDestroyed(activity);
    }

    public static boolean isFinished(Activity activity) {
        return isDestroyed(activity);
    }

    /**
     * True for a null view, a gone activity, or a fragment no longer added to a live activity.
     */
    public static boolean isViewInvalid(Object view) {
        if (view instanceof Fragment) {
            return !((Fragment) view).isAdded() || isDestroyed(((Fragment) view).getActivity());
        }
        return view == null || view instanceof Activity && isDestroyed((Activity) view);
    }
}
