/*
 * Process-wide registry of contact-change listeners. Callers register a listener once, since a
 * duplicate by equals() is ignored, and update() calls onUpdate() on each non-null listener in
 * registration order. The single instance is created lazily under a class lock, but the listener
 * list itself has no lock.
 */
package com.lj.im.ui.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:通讯录变化管理器
 */

public class ChatContactManger {
    public interface ChatContactListener {
        void onUpdate();
    }

    private ChatContactManger() {
    }

    private static ChatContactManger sManger = null;

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from creating two instances.
     */
    public static ChatContactManger getInstance() {
        if (sManger == null) {
            synchronized (ChatContactManger.class) {
                if (sManger == null) {
                    sManger = new ChatContactManger();
                }
            }
        }
        return sManger;
    }

    private final List<ChatContactListener> mContactListeners = new ArrayList<>();

    public void update() {
        if (!mContactListeners.isEmpty()) {
            for (ChatContactListener contactListener : mContactListeners) {
                if (contactListener != null) {
                    contactListener.onUpdate();
                }
            }
        }
    }

    /**
     * Returns this so a caller can chain register and unregister calls on the same instance.
     */
    public ChatContactManger register(ChatContactListener listener) {
        if (!mContactListeners.contains(listener)) {
            mContactListeners.add(listener);
        }
        return this;
    }

    public ChatContactManger unregister(ChatContactListener listener) {
        if (mContactListeners.contains(listener)) {
            mContactListeners.remove(listener);
        }
        return this;
    }

}
