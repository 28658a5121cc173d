/*
 * Keeps a static list of the app's live activities, in the order they were created, and fills and
 * empties it through the TRACKER lifecycle callbacks. findActivity walks that list from its newest
 * end, and reset and exitApp finish every listed activity. The list is only complete once TRACKER
 * has been registered, before the first activity is created.
 */
package com.lj.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the app's open activities, registered by BaseApplication through TRACKER, and closes or
 * finds them.
 */
public class AppSettingsUtil {

    /**
     * Ordered oldest to newest, because activities are appended on creation; findActivity relies
     * on this order.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Appending in onActivityCreated keeps the list in creation order.
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // An activity leaves the list only once it is destroyed, so one that is finishing is
            // still found until then.
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    /**
     * The newest open activity of that class, or null.
     */
    public static Activity findActivity(Class<? extends Activity> type) {
        // Walks backwards, so when two instances of the class are open, the more recent one is
        // returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Compares exact classes, so a subclass of type is not matched.
            if (activities.get(i).getClass() == type) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * Finishes every open activity.
     */
    public static void reset() {
        // Iterates over a copy, so removals made by onActivityDestroyed cannot change the list
        // while it is being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Finishes every open activity and ends the process.
     */
    public static void exitApp() {
        reset();
        // Ends this process only after finish has been requested on every activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The context is not used; this overload behaves exactly like exitApp().
     */
    public static void exitApp(Context context) {
        exitApp();
    }
}
