/*
 * Every start-style overload ends in the four-argument startActivity, and every result-style
 * overload ends in the four-argument startActivityForResult. The overloads differ only in leaving
 * extras as null and finish as false when those are not given. sendSms stands apart and opens the
 * SMS app directly.
 */
package com.lj.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens screens. Callers name the same two moves in several ways: start (with optional extras,
 * finishing the calling activity when finish is true) and start for a result.
 */
public class ActivityNavigator {

    /**
     * The core of all start variants: it copies the extras when given, adds the new-task flag when
     * needed, starts the target, and optionally finishes the caller.
     */
    public static void startActivity(Context context, Class<?> target, Bundle extras, boolean finish) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // finish takes effect only for an Activity context. With any other context, finish set to
        // true is silently ignored.
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Takes an Activity because the result is delivered to that activity's onActivityResult, along
     * with requestCode.
     */
    public static void startActivityForResult(Activity activity, Class<?> target, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Following Activity.startActivityForResult, a negative requestCode starts the screen
        // without any result being returned.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The overloads from here on only fill in defaults: extras is null and finish is false unless
     * the caller passes them.
     */
    public static void startActivity(Context context, Class<?> target) {
        startActivity(context, target, null, false);
    }

    public static void startActivity(Context context, Class<?> target, boolean finish) {
        startActivity(context, target, null, finish);
    }

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras, false);
    }

    public static void start(Context context, Class<?> target) {
        startActivity(context, target, null, false);
    }

    public static void start(Context context, Class<?> target, boolean finish) {
        startActivity(context, target, null, finish);
    }

    public static void start(Context context, Class<?> target, Bundle extras, boolean finish) {
        startActivity(context, target, extras, finish);
    }

    public static void startWithBundle(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras, false);
    }

    public static void startWithBundle(Context context, Class<?> target, Bundle extras, boolean finish) {
        startActivity(context, target, extras, finish);
    }

    public static void navigate(Context context, Class<?> target, Bundle extras, boolean finish) {
        startActivity(context, target, extras, finish);
    }

    public static void navigateTo(Context context, Class<?> target, boolean finish) {
        startActivity(context, target, null, finish);
    }

    public static void open(Context context, Class<?> target) {
        startActivity(context, target, null, false);
    }

    public static void open(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras, false);
    }

    public static void openWithExtras(Context context, Class<?> target, Bundle extras, boolean finish) {
        startActivity(context, target, extras, finish);
    }

    public static void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
        startActivityForResult(activity, target, null, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> target, int requestCode) {
        startActivityForResult(activity, target, null, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> target, Bundle extras, int requestCode) {
        startActivityForResult(activity, target, extras, requestCode);
    }

    /**
     * Opens the SMS app with the number and the text filled in.
     */
    public static void sendSms(Context context, String mobile, String text) {
        // smsto with the number opens a conversation addressed to that number, and the sms_body
        // extra prefills the message text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
        intent.putExtra("sms_body", text);
        // If no installed app handles smsto, startActivity throws ActivityNotFoundException.
        // Unlike startActivity above, no new-task flag is added here.
        context.startActivity(intent);
    }
}
