/*
 * Starts the chat connection, either at once through init or, with startLoginFlow, from inside the
 * callback given to ImCaller.afterContactsLoaded. It also reads the device's ANDROID_ID and checks
 * whether a service class is running.
 */
package com.lj.im.ui.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.im.caller.ImCaller;

import java.util.List;

/**
 * 聊天服务工具类：启动 netty 连接(连上即登录)和查询服务状态
 */
public class ServiceUtils {

    public static String getDeviceId(Context context) {
        // Reads ANDROID_ID from Settings.Secure through the context's content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 连接聊天服务器并启动 NettySocketService
     */
    public static void init(Activity activity) {
        NettyManager.getInstance().startNetty();
    }

    /**
     * 最近一次通讯录同步完成后连接并登录，离线消息才能找到联系人
     */
    public static void startLoginFlow(final Activity activity) {
        // init runs inside the Runnable passed to ImCaller.afterContactsLoaded, so that method
        // decides when, and on which thread, the connection starts.
        ImCaller.afterContactsLoaded(new Runnable() {
            @Override
            public void run() {
                init(activity);
            }
        });
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 26, getRunningServices lists only the app's own services, which is enough for
        // checking its own.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // The match is on the exact full class name, so className must be fully qualified.
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
