/*
 * Stand-in for Umeng U-Share 6 (no registry here serves it): the application's context.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    /** The running application, as Android's ActivityThread knows it. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
