/*
 * Static helpers for app and device facts, version comparison, dp conversion, dialling, the
 * keyboard and the top activity. getUniqueID and getVersionName() read FraApplication.appContext,
 * so they give "" until the application's onCreate has run. isFastClick keeps one timestamp shared
 * by every caller in the process, so a click anywhere counts against clicks everywhere. Version
 * strings are compared segment by segment as integers, not as text.
 */
package com.meltavel.sc.baselibrary.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import com.meltavel.sc.baselibrary.app.FraApplication;

import java.util.List;

/**
 * App and device facts (version, device id, screen), the soft keyboard, phone calls and a
 * double-click guard.
 */
public class FraCommUtil {

    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Starts at 0, so the first click is always accepted.
     */
    private static long lastClickTime;

    /** True when at least a second passed since the last accepted click (the click is then recorded). */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Returns true when the click should go ahead. For example, with clicks at 5000 and 5400
        // ms the second returns false, and one at 6000 returns true again.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /** Identifier of this device (Settings.Secure.ANDROID_ID); "" when unknown. */
    public static String getUniqueID() {
        Context context = FraApplication.appContext;
        // The context is null before FraApplication.onCreate, and "" is returned in that case.
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        // A null context, an unknown package or a missing versionName all give "".
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Version name of this app, read with the application context. */
    public static String getVersionName() {
        return getVersionName(FraApplication.appContext);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Whether the server version is newer than the local one, compared part by part as numbers
     * ("1.10.0" is newer than "1.9.3"); equal versions are not newer.
     */
    public static boolean isVersionNew(String serverVersion, String localVersion) {
        if (serverVersion == null || serverVersion.trim().isEmpty()) {
            return false;
        }
        if (localVersion == null || localVersion.trim().isEmpty()) {
            // With a server version but no local one, the server counts as newer.
            return true;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] local = localVersion.trim().split("\\.");
        // A missing segment counts as 0, so "1.2" equals "1.2.0" and is not newer. In "1.10.0"
        // against "1.9.3", the second segment compares 10 > 9 and returns true.
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? parsePart(server[i]) : 0;
            int l = i < local.length ? parsePart(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private static int parsePart(String part) {
        // Non-digit characters are stripped, so "3b" reads as 3 and "beta" as 0. A digit run too
        // long for an int also gives 0.
        String digits = part.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static DisplayMetrics getScreenMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int dip2px(Context context, int dp) {
        // Adds 0.5 before truncating, to round to the nearest pixel. For example, 3 dp at density
        // 2.75 is 8.25, then 8.75, then 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Opens the dialler with the number filled in. */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialler with the number filled in. It places no call, so no
        // call permission is needed. A null phone opens an empty dialler.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        // NEW_TASK lets a non-Activity context, such as the application, start the dialler.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Shows the soft keyboard for the focused view. */
    public static void showInput(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view in the activity has focus.
        if (manager != null && activity.getCurrentFocus() != null) {
            manager.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Whether the activity is the top one of this app's task. */
    public static boolean isTopActivity(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        // Only the first of this app's tasks is checked. The result is false when there are no
        // tasks or no top activity.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).getTaskInfo().topActivity == null) {
            return false;
        }
        return activity.getClass().getName().equals(tasks.get(0).getTaskInfo().topActivity.getClassName());
    }
}
