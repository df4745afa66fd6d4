/*
 * Shows short or long toasts at the default or center position, all through one private show
 * method that drops a null context or message and always uses the application context. The
 * message-only variants read FraApplication.appContext and show nothing while it is null.
 */
package com.meltavel.sc.baselibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.meltavel.sc.baselibrary.app.FraApplication;

/**
 * Toasts; the variants without a context use the application context.
 */
public class ToastUtils {

    /** Shown when location permission is granted but location services are off. */
    public static final String LOCATION_SERVICE_OFF = "定位服务未开启，请在设置中打开定位服务";
    /** Shown when location permission was refused. */
    public static final String LOCATION_PERMISSION_DENIED = "未获得定位权限，请在设置中开启定位权限";

    private static void show(Context context, String message, int duration, boolean center) {
        if (context == null || message == null) {
            return;
        }
        // The application context is used so the toast does not keep a passed-in activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        if (center) {
            // Center gravity with zero offsets puts the toast in the middle of the screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public static void showNormalShortToast(String message) {
        show(FraApplication.appContext, message, Toast.LENGTH_SHORT, false);
    }

    public static void showNormalShortToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT, false);
    }

    public static void showNormalLongToast(String message) {
        show(FraApplication.appContext, message, Toast.LENGTH_LONG, false);
    }

    public static void showToastNormal(String message) {
        // Same short, default-position toast as showNormalShortToast(String).
        show(FraApplication.appContext, message, Toast.LENGTH_SHORT, false);
    }

    public static void showCenterToast(String message) {
        show(FraApplication.appContext, message, Toast.LENGTH_SHORT, true);
    }

    public static void showContentToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT, true);
    }

    public static void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT, false);
    }

    /** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showToast(Context context, String message, int duration) {
        show(context, message, duration, false);
    }
}
