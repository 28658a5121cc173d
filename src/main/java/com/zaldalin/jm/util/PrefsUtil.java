package com.zaldalin.jm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zaldalin.jm.JApplication;
import com.zaldalin.jm.bean.JobInfo;
import com.zaldalin.jm.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings: the logged-in user (s_userinfo, as JSON), the saved account, the job list
 * and the screens' small values.
 */
public class PrefsUtil {

    private static final String PREFS_NAME = "jwork_prefs";

    public static SharedPreferences getPrefs() {
        return JApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void saveInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * The logged-in user, or null when none is saved.
     */
    public static UserInfo getUserInfo() {
        String json = getString("s_userinfo", "");
        return TextUtils.isEmpty(json) ? null : JsonUtils.parseObject(json, UserInfo.class);
    }

    public static void saveUserInfo(String userJson) {
        saveString("s_userinfo", userJson);
    }

    public static void clearPassword() {
        getPrefs().edit().remove("s_password").apply();
    }

    /**
     * Whether the user logged in on the login screen, rather than by the saved account.
     */
    public static void setLoginByActivity(boolean byActivity) {
        putBoolean("s_login_by_activity", byActivity);
    }

    public static void saveJobs(String jobsJson) {
        saveString("s_jobs", jobsJson);
    }

    /**
     * The saved jobs; empty when none are saved.
     */
    public static ArrayList<JobInfo> getJobs() {
        String json = getString("s_jobs", "");
        List<JobInfo> jobs = TextUtils.isEmpty(json) ? null : JsonUtils.parseArray(json, JobInfo.class);
        return jobs == null ? new ArrayList<JobInfo>() : new ArrayList<>(jobs);
    }
}
