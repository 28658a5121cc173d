/*
 * Tracks the chat connection and requests runtime permissions through AndPermission for a screen's
 * Context. isLogin reads NettyManager's closed flag. login registers a one-shot receiver for
 * NettySocketService.ACTION_LOGIN_SUCCESS on the application context and then starts netty, so the
 * receiver is in place before the success broadcast can come. Only one receiver is held: a second
 * login unregisters the first, whose listener then never fires. Each request method uses its own
 * request code and runs its callback only when every listed permission is granted.
 */
package com.lj.im.ui.utils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.im.ui.service.NettySocketService;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * 聊天服务器的登录状态和聊天所需的权限
 */
public class LoginHelper {

    public interface CameraPermissionCallback {
        void onCameraPermissionGranted();
    }

    public interface LocationPermissionCallback {
        void onLocationPermissionGranted();
    }

    public interface RecordAudioPermissionCallback {
        void onRecordAudioPermissionGranted();
    }

    public interface StartupPermissionCallback {
        void onStartupPermissionGranted();
    }

    public interface LoginListener {
        void onLoginSuccess();
    }

    /**
     * Phone state and external storage form one group, checked and requested together; location
     * likewise asks for fine and coarse together.
     */
    private static final String[] STARTUP_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Used as given by the permission checks and AndPermission.with, while login switches to the
     * application context.
     */
    private final Context context;

    /**
     * The receiver of the latest login call that has not yet seen the broadcast, or null.
     */
    private BroadcastReceiver loginReceiver;

    public LoginHelper(Context context) {
        this.context = context;
    }

    /**
     * 与聊天服务器的连接是否打开(连接打开后即发送登录)
     */
    public boolean isLogin() {
        return !NettyManager.getInstance().isClosed();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * 未登录时立即告知 listener 需要登录
     */
    public void setListener(LoginCallback listener) {
        // Only the not-logged-in case is reported. A connected state calls nothing, and later
        // changes are not watched.
        if (listener != null && !isLogin()) {
            listener.onLoginRequired();
        }
    }

    /**
     * 连接聊天服务器，收到登录成功广播后回调一次
     */
    public void login(final LoginListener listener) {
        // The application context keeps the receiver alive beyond the screen, and register and
        // unregister use the same context.
        final Context appContext = context.getApplicationContext();
        // A pending receiver from an earlier login is removed, so only the latest listener is
        // called.
        if (loginReceiver != null) {
            appContext.unregisterReceiver(loginReceiver);
        }
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Unregisters itself on the first broadcast, so the callback runs once.
                appContext.unregisterReceiver(this);
                // The field is cleared only if it still points at this receiver, so a newer
                // login's receiver stays tracked.
                if (loginReceiver == this) {
                    loginReceiver = null;
                }
                listener.onLoginSuccess();
            }
        };
        // Registered before startNetty, so a quick success broadcast is not missed.
        appContext.registerReceiver(loginReceiver, new IntentFilter(NettySocketService.ACTION_LOGIN_SUCCESS));
        NettyManager.getInstance().startNetty();
    }

    public boolean hasStartupPermission() {
        return AndPermission.hasPermission(context, STARTUP_PERMISSIONS);
    }

    public boolean hasCameraPermission() {
        return AndPermission.hasPermission(context, Manifest.permission.CAMERA);
    }

    public boolean hasLocationPermission() {
        return AndPermission.hasPermission(context, LOCATION_PERMISSIONS);
    }

    public boolean hasRecordAudioPermission() {
        return AndPermission.hasPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 申请权限，全部授予后执行 onGranted
     */
    private void request(int requestCode, String[] permissions, final Runnable onGranted) {
        // AndPermission reports the result through onSucceed or onFailed for the given request
        // code.
        AndPermission.with(context).requestCode(requestCode).permission(permissions).callback(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                onGranted.run();
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
            }
        }).start();
    }

    public void requestStartupPermission(final StartupPermissionCallback callback) {
        // Request codes 200 to 203 keep startup, camera, location and audio requests apart.
        request(200, STARTUP_PERMISSIONS, new Runnable() {
            @Override
            public void run() {
                callback.onStartupPermissionGranted();
            }
        });
    }

    public void requestCameraPermission(final CameraPermissionCallback callback) {
        request(201, new String[]{Manifest.permission.CAMERA}, new Runnable() {
            @Override
            public void run() {
                callback.onCameraPermissionGranted();
            }
        });
    }

    public void requestLocationPermission(final LocationPermissionCallback callback) {
        request(202, LOCATION_PERMISSIONS, new Runnable() {
            @Override
            public void run() {
                callback.onLocationPermissionGranted();
            }
        });
    }

    public void requestRecordAudioPermission(final RecordAudioPermissionCallback callback) {
        request(203, new String[]{Manifest.permission.RECORD_AUDIO}, new Runnable() {
            @Override
            public void run() {
                callback.onRecordAudioPermissionGranted();
            }
        });
    }
}
