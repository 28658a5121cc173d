package com.zaldalin.jm.jobs.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.stub.api.ApiServer;

import org.robolectric.Shadows;

/**
 * Test help for the work jobs: what a screen shows, what reached the stand-in server, and what a
 * screen started.
 */
final class Work {

    /** The shop manager's account in the stand-in's data. */
    static final String MANAGER_MOBILE = "13800000002";

    private Work() {
    }

    /** Logs in as the login screen does, and makes the session read the new user. */
    static void login(String mobile) throws Exception {
        AppTestSupport.login(mobile, AppTestSupport.GUIDE_PASSWORD);
        UserSession.refreshUser();
    }

    /** The shown view under the root that holds the text, after a layout pass; null if none. */
    static TextView find(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return search(root, text);
    }

    private static TextView search(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the activity's window shows the text, and answers its view. */
    static TextView waitForText(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> find(root, text) != null);
        return find(root, text);
    }

    /** Clicks the view, or the nearest of its parents that listens for clicks. */
    static void click(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Waits for a request to the path and answers its last line (method, path, parameters). */
    static String request(String path) throws Exception {
        String[] found = new String[1];
        AppTestSupport.waitFor(() -> {
            for (String line : ApiServer.getRequests()) {
                if (line.contains(" /api" + path + " ")) {
                    found[0] = line;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a request to the path and for the app to have taken every answer on its main looper. */
    static String answered(String path) throws Exception {
        String sent = request(path);
        AppTestSupport.settle();
        return sent;
    }

    /** The earliest screen that the activity started still unread (getNextStartedActivity hands the newest first); reads them all. */
    static Intent started(Activity activity) {
        Intent last = null;
        for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }
}
