/*
 * Calls PermissionGrant only when every entry of a permission result is granted. A null activity,
 * callback or result array also does nothing, and so does an empty array such as an interrupted
 * request gives.
 */
package com.dralavel.library.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Hands a runtime-permission result on to a PermissionGrant when everything asked for was granted.
 */
public class PermissionUtils {

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant permissionGrant) {
        if (activity == null || permissionGrant == null || grantResults == null || grantResults.length == 0) {
            return;
        }
        // One denial is enough to stop. For example, {GRANTED, DENIED} calls nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionGrant.onPermissionGranted(requestCode);
    }
}
