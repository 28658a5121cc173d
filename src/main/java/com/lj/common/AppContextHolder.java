package com.lj.common;

import android.content.Context;

/**
 * Holds the application context, set once by BaseApplication. Callers read it under both names.
 */
public class AppContextHolder {

    public static Context appContext;

    public static Context context;
}
