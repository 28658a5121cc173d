/*
 * One static method builds and shows an alert dialog, and each of its three ways out calls the
 * WebView callback once with the origin that asked.
 */
package com.zaldalin.jm.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * Asks the user before a web page gets the device's location: OK grants it, Cancel or Back
 * refuses it, and neither answer is remembered.
 */
public class GeolocationPrompt {

    public static void ask(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
        // The origin is shown in the message, so the user sees which page is asking.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The second argument grants access, and false in the third tells the
                        // WebView not to keep this answer for later requests.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog with Back is a refusal too, so this path answers
                        // the page just as Cancel does.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
