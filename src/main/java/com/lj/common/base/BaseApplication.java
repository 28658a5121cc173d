package com.lj.common.base;

import android.app.Application;

import com.lj.common.AppContextHolder;
import com.lj.common.util.AppSettingsUtil;

/**
 * The app's Application base: it hands its context to AppContextHolder and has AppSettingsUtil
 * track the open activities.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.appContext = this;
        AppContextHolder.context = this;
        registerActivityLifecycleCallbacks(AppSettingsUtil.TRACKER);
    }
}
