/*
 * Maps each class to the last activity registered for it, in a static map guarded by the class
 * lock. register, add and track are the same call, and so are unregister and remove. Registering a
 * second activity for the same class replaces the first. Lookups return null when nothing is
 * registered for the class.
 */
package com.lj.im.ui.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录当前存活的聊天界面，按界面的类查找
 */
public class ActivityTracker {

    private static final Map<Class<?>, Activity> ACTIVITIES = new HashMap<>();

    public static synchronized void register(Activity activity, Class<?> clazz) {
        ACTIVITIES.put(clazz, activity);
    }

    public static void add(Activity activity, Class<?> clazz) {
        register(activity, clazz);
    }

    public static void track(Activity activity, Class<?> clazz) {
        register(activity, clazz);
    }

    /**
     * Removes the entry only while it still holds this activity, so a newer instance of the same
     * screen stays registered.
     */
    public static synchronized void unregister(Activity activity) {
        if (activity != null && ACTIVITIES.get(activity.getClass()) == activity) {
            ACTIVITIES.remove(activity.getClass());
        }
    }

    public static void remove(Activity activity) {
        unregister(activity);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getActivity(Class<T> clazz) {
        return (T) ACTIVITIES.get(clazz);
    }

    public static synchronized boolean isActivityAlive(Class<?> clazz) {
        Activity activity = ACTIVITIES.get(clazz);
        // An activity that is still in the map but already finishing counts as not alive.
        return activity != null && !activity.isFinishing();
    }
}
