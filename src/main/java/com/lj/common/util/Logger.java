package com.lj.common.util;

import android.util.Log;

/**
 * Log helpers. A tag may be a String, a Class (its simple name) or any object (its class's simple
 * name); a message may be any object, a Throwable with its stack trace.
 */
public class Logger {

    private static String tag(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        Class<?> c = tag instanceof Class ? (Class<?>) tag : tag == null ? Logger.class : tag.getClass();
        return c.getSimpleName();
    }

    private static String text(Object message) {
        return message instanceof Throwable ? Log.getStackTraceString((Throwable) message) : String.valueOf(message);
    }

    public static void log(Object tag, Object message) {
        Log.d(tag(tag), text(message));
    }

    public static void d(Object tag, Object message) {
        log(tag, message);
    }

    public static void debug(Object tag, Object message) {
        log(tag, message);
    }

    public static void logForClass(Object tag, Object message) {
        log(tag, message);
    }

    public static void i(Object tag, Object message) {
        Log.i(tag(tag), text(message));
    }

    public static void info(Object tag, Object message) {
        i(tag, message);
    }

    public static void w(Object tag, Object message) {
        Log.w(tag(tag), text(message));
    }

    public static void e(Object tag, Object message) {
        Log.e(tag(tag), text(message));
    }

    public static void error(Object tag, Object message) {
        e(tag, message);
    }

    public static void logError(Object tag, Object message) {
        e(tag, message);
    }
}
