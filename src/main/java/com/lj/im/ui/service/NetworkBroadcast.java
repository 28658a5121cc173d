/*
 * Reads the active network from ConnectivityManager, both for the static availability check and on
 * every connectivity broadcast. On a broadcast it makes exactly one of three listener calls.
 * register and unregister both use the listener's Context, so they must be called as a pair on the
 * same instance.
 */
package com.lj.im.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.manager.NetworkListenerManager;

/**
 * 网络状态变化广播：告知 listener 当前是 WiFi、移动网络还是没有网络
 */
public class NetworkBroadcast extends BroadcastReceiver {

    private final NetworkListenerManager.NetworkStateListener listener;

    public NetworkBroadcast(NetworkListenerManager.NetworkStateListener listener) {
        this.listener = listener;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetwork(ImUiManager.getContext());
        return info != null && info.isConnected();
    }

    public void register() {
        listener.getContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        listener.getContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = getActiveNetwork(context);
        // A network that exists but is not connected counts as no network. Every connected type
        // other than WiFi, Ethernet included, is reported as mobile.
        if (info == null || !info.isConnected()) {
            listener.onNonNetwork();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            listener.onWiFiNetwork();
        } else {
            listener.onMobileNetwork();
        }
    }
}
