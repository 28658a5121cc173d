package com.zaldalin.jm.util;

import java.util.List;

/**
 * A permission callback that does nothing unless overridden; a grant reaches onSmsSucceed.
 */
public class PermissionCallbackAdapter implements PermissionHelper.PermissionCallback {

    @Override
    public void onPermissionsGranted(List<String> grantedPermissions) {
        onSmsSucceed(grantedPermissions);
    }

    @Override
    public void onPermissionsDenied(List<String> deniedPermissions) {
    }

    public void onSmsSucceed(List<String> grantedPermissions) {
    }
}
