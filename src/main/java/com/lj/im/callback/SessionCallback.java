/*
 * Session start and reset hooks that SessionDispatcher calls on the configured callback.
 */
package com.lj.im.callback;

public interface SessionCallback {

    void onStart(String userId);

    void onReset();
}
