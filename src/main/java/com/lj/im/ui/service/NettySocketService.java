/*
 * Background service whose only work is a repeating heartbeat to the chat server through
 * NettyManager, run on the main thread's Handler. The first beat goes out 30 seconds after
 * creation, and each beat schedules the next one. onDestroy must therefore remove the callback to
 * end the loop. The service offers no binding.
 */
package com.lj.im.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.lj.business.zhongkong.netty.NettyManager;

/**
 * 保持与聊天服务器的连接：定时发送心跳。连接断开时，发送心跳会重新连接
 */
public class NettySocketService extends Service {

    /**
     * 登录聊天服务器成功的广播
     */
    public static final String ACTION_LOGIN_SUCCESS = "com.lj.im.action.LOGIN_SUCCESS";

    private static final long HEART_BEAT_MILLIS = 30 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable heartBeat = new Runnable() {
        @Override
        public void run() {
            NettyManager.getInstance().sendHeartBeat();
            handler.postDelayed(this, HEART_BEAT_MILLIS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.postDelayed(heartBeat, HEART_BEAT_MILLIS);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed. The heartbeat then starts
        // again from onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(heartBeat);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
