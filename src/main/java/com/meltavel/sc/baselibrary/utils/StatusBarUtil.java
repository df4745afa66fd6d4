/*
 * Gets dark status-bar icons by trying two vendor-specific reflection routes in turn, then the
 * Android version, and reports which route applied. The vendor routes look up hidden classes,
 * fields and methods by name and treat any reflection failure as a device without that system. The
 * Android 6+ result only reports 3; the caller still has to set the system UI flag itself, for
 * example through StatusBarUtils.
 */
package com.meltavel.sc.baselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark status-bar icons ("light mode") on MIUI, Flyme and Android 6+.
 */
public class StatusBarUtil {

    /**
     * Switches the status bar to dark icons and tells how: 1 MIUI, 2 Flyme, 3 Android 6+ (left to
     * the caller to set the platform flag), 0 not possible.
     */
    public static int StatusBarLightMode(Activity activity) {
        int result = 0;
        // MIUI is tried first and Flyme only when it fails; the first success ends the chain, so a
        // device that accepts both reports 1.
        if (MIUISetStatusBarLightMode(activity.getWindow(), true)) {
            result = 1;
        } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
            result = 2;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = 3;
        }
        return result;
    }

    /** MIUI's own dark-icon flag; false on other systems. */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The flag is a static field, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) changes only the bits in mask: passing the flag as value
            // sets it, passing 0 clears it.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Flyme's own dark-icon flag; false on other systems. */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            // setAccessible allows reading and writing the fields even when they are not public.
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only the dark-icon bit and keeps the other bits, e.g. value 0b100
            // with bit 0b1 becomes 0b101 and goes back to 0b100.
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            // The changes were made on the attributes object, so it is written back for the window
            // to apply.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
