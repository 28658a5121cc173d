/*
 * Session entry points with no Context guard; starting or resetting calls ImCaller.onTokenInvalid
 * first, then onStart on the configured callback.
 */
package com.lj.im.dispatch;

import com.lj.im.caller.ImCaller;
import com.lj.im.callback.SessionCallback;
import com.lj.im.ui.ImUiManager;

public class SessionDispatcher {

    private static SessionCallback resolveSessionCallback() {
        return ImUiManager.getConfig().getCallback();
    }

    public static void resetSession() {
        // resetSession passes an empty user id to onStart; clearSession is the path that reaches
        // onReset.
        ImCaller.onTokenInvalid();
        resolveSessionCallback().onStart("");
    }

    public static void startSession(String userId) {
        ImCaller.onTokenInvalid();
        resolveSessionCallback().onStart(userId);
    }

    public static void clearSession() {
        resolveSessionCallback().onReset();
    }
}
