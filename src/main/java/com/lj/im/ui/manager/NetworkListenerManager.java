/*
 * Ties each registered network-state listener to its own NetworkBroadcast, which is registered as
 * soon as the listener is added and unregistered when the listener is removed. Broadcasts are kept
 * in a map keyed by the hash code of the listener's Context, so the listener must return a
 * non-null Context that has the same hash code at both calls. One map entry exists per context
 * hash, so a second listener with the same context replaces the first one's entry.
 */
package com.lj.im.ui.manager;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;

import com.lj.im.ui.service.NetworkBroadcast;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:用户网络状态信息管理类
 */

public class NetworkListenerManager {

    private static NetworkListenerManager sManager = null;

    private NetworkListenerManager() {
    }

    public static NetworkListenerManager getInstance() {
        if (sManager == null) {
            synchronized (ChatContentManager.class) {
                if (sManager == null) {
                    sManager = new NetworkListenerManager();
                }
            }
        }
        return sManager;
    }

    public interface NetworkStateListener {
        void onWiFiNetwork();

        void onMobileNetwork();

        void onNonNetwork();

        Context getContext();
    }

    private final List<NetworkStateListener> mListeners = new ArrayList<>();
    private final SparseArrayCompat<NetworkBroadcast> mNetworkBroadcastMap = new SparseArrayCompat<>();

    /**
     * Registration is skipped for a listener already present by equals(), so one listener never
     * gets two broadcasts.
     */
    public NetworkListenerManager register(NetworkStateListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
            NetworkBroadcast broadcast = new NetworkBroadcast(listener);
            broadcast.register();
            mNetworkBroadcastMap.put(listener.getContext().hashCode(), broadcast);
        }
        return this;
    }

    public void unregister(NetworkStateListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
            // The lookup uses getContext() again, so a listener whose context changed since
            // register() finds no entry and get() returns null.
            int contextHashCode = listener.getContext().hashCode();
            NetworkBroadcast broadcast = mNetworkBroadcastMap.get(contextHashCode);
            broadcast.unregister();
            mNetworkBroadcastMap.remove(contextHashCode);
        }

    }
}
