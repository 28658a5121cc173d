/*
 * Wraps AndPermission for five permission groups held as fixed arrays. The has methods check a
 * group at once, while the request methods start a request whose result the library passes to a
 * listener that forwards it to the given PermissionCallback. The nested abstract classes turn the
 * two generic callback methods into a named pair for camera, microphone or storage, which a screen
 * then implements.
 */
package com.zaldalin.jm.util;

import android.Manifest;
import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Checks and asks for the runtime permissions that the screens need; the answer comes to the
 * given callback.
 */
public class PermissionHelper {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    /**
     * Storage covers both writing and reading external storage, which are checked and asked for
     * together.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] SMS = {Manifest.permission.SEND_SMS};
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * This context is used for the checks and also to start each request.
     */
    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public boolean hasCameraPermission() {
        return AndPermission.hasPermission(context, CAMERA);
    }

    public boolean hasMicrophonePermission() {
        return AndPermission.hasPermission(context, MICROPHONE);
    }

    public boolean hasStoragePermission() {
        return AndPermission.hasPermission(context, STORAGE);
    }

    public boolean hasSmsPermission() {
        return AndPermission.hasPermission(context, SMS);
    }

    public boolean hasPhoneStatePermission() {
        return AndPermission.hasPermission(context, PHONE_STATE);
    }

    public void requestCamera(PermissionCallback callback) {
        // Each group has its own request code, from 1 to 4, which is passed to the library but is
        // not read back by the listener below.
        request(1, callback, CAMERA);
    }

    public void requestMicrophone(PermissionCallback callback) {
        request(2, callback, MICROPHONE);
    }

    public void requestStorage(PermissionCallback callback) {
        request(3, callback, STORAGE);
    }

    public void requestSms(PermissionCallback callback) {
        request(4, callback, SMS);
    }

    /**
     * Each call makes its own listener bound to its own callback; the requestCode that the library
     * passes back is not used to choose the callback.
     */
    private void request(int requestCode, final PermissionCallback callback, String... permissions) {
        AndPermission.with(context).requestCode(requestCode).permission(permissions).callback(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantedPermissions) {
                callback.onPermissionsGranted(grantedPermissions);
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                callback.onPermissionsDenied(deniedPermissions);
            }
        }).start();
    }

    /**
     * Every request method takes this interface; PermissionCallbackAdapter and the nested
     * listeners implement it.
     */
    public interface PermissionCallback {

        void onPermissionsGranted(List<String> grantedPermissions);

        void onPermissionsDenied(List<String> deniedPermissions);
    }

    /**
     * A grant goes to onCameraSucceed and a denial to onCameraFailure, and both must be
     * implemented.
     */
    public abstract static class CameraPermissionListener implements PermissionCallback {

        public abstract void onCameraSucceed(List<String> grantedPermissions);

        public abstract void onCameraFailure(List<String> deniedPermissions);

        @Override
        public void onPermissionsGranted(List<String> grantedPermissions) {
            onCameraSucceed(grantedPermissions);
        }

        @Override
        public void onPermissionsDenied(List<String> deniedPermissions) {
            onCameraFailure(deniedPermissions);
        }
    }

    /**
     * This routes results the same way, to the microphone pair.
     */
    public abstract static class MicrophonePermissionListener implements PermissionCallback {

        public abstract void onMicrophoneSucceed(List<String> grantedPermissions);

        public abstract void onMicrophoneFailure(List<String> deniedPermissions);

        @Override
        public void onPermissionsGranted(List<String> grantedPermissions) {
            onMicrophoneSucceed(grantedPermissions);
        }

        @Override
        public void onPermissionsDenied(List<String> deniedPermissions) {
            onMicrophoneFailure(deniedPermissions);
        }
    }

    /**
     * This routes results the same way, to the storage pair.
     */
    public abstract static class StoragePermissionListener implements PermissionCallback {

        public abstract void onStorageSucceed(List<String> grantedPermissions);

        public abstract void onStorageFailure(List<String> deniedPermissions);

        @Override
        public void onPermissionsGranted(List<String> grantedPermissions) {
            onStorageSucceed(grantedPermissions);
        }

        @Override
        public void onPermissionsDenied(List<String> deniedPermissions) {
            onStorageFailure(deniedPermissions);
        }
    }
}
