/*
 * Tracks one pending permission request at a time through a process-wide singleton.
 * checkPermissions stores the callback and then either calls passPermissions at once, when every
 * permission is already granted, or asks the system for only the missing ones under request code
 * 100. The activity then passes its onRequestPermissionsResult on to the singleton, which uses up
 * the stored callback exactly once. A second checkPermissions before the result arrives replaces
 * the stored callback, so only the latest caller hears the outcome.
 */
package com.meltavel.sc.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checkPermissions asks for what is missing and reports through
 * IPermissionsResult, either at once (all held) or from onRequestPermissionsResult, which the
 * activity hands on.
 */
public class PermissionsUtils {

    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils instance;
    /**
     * Callback of the request in flight; null when none is pending or once it has been answered.
     */
    private IPermissionsResult permissionsResult;

    public interface IPermissionsResult {
        void passPermissions();

        void forbidPermissions();
    }

    public static synchronized PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public void checkPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        // Stored before the check so a result that arrives later can find it.
        permissionsResult = result;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.passPermissions();
        } else {
            // Only the missing permissions are requested, so grantResults later covers just those.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results under other request codes, or with no pending callback, are left alone.
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        IPermissionsResult result = permissionsResult;
        // Cleared before calling back, so a repeated result for the same request does nothing and
        // the callback cannot fire twice.
        permissionsResult = null;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result.forbidPermissions();
                return;
            }
        }
        // An empty grantResults array, which the system delivers when the request is interrupted,
        // counts as refusal.
        if (grantResults.length > 0) {
            result.passPermissions();
        } else {
            result.forbidPermissions();
        }
    }

    /** Opens this app's page in the system settings, where permissions can be granted by hand. */
    public void goToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // No result comes back from the settings page, so callers have to check permissions again
        // when the user returns.
        activity.startActivity(intent);
    }
}
