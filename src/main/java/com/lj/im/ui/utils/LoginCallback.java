package com.lj.im.ui.utils;

/**
 * One object for every LoginHelper callback, so a screen can pass the same callback to each
 * request. Screens override only the events they handle.
 */
public abstract class LoginCallback implements LoginHelper.CameraPermissionCallback,
        LoginHelper.LocationPermissionCallback,
        LoginHelper.RecordAudioPermissionCallback,
        LoginHelper.StartupPermissionCallback,
        LoginHelper.LoginListener {

    @Override
    public void onCameraPermissionGranted() {
    }

    @Override
    public void onLocationPermissionGranted() {
    }

    @Override
    public void onRecordAudioPermissionGranted() {
    }

    @Override
    public void onStartupPermissionGranted() {
    }

    @Override
    public void onLoginSuccess() {
    }

    public void onLoginRequired() {
    }
}
