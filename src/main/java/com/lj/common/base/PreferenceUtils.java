/*
 * Reads and writes boolean and long values in the default shared preferences of the context held
 * in AppContextHolder. It works only after the application has stored that context.
 */
package com.lj.common.base;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lj.common.AppContextHolder;

/**
 * Values kept in the app's default shared preferences.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the in-memory values change at once, so a
        // read right afterwards already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, long value) {
        putLong(key, value);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
