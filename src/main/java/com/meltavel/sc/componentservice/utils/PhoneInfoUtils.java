/*
 * Classifies the device from Build fields. The manufacturer-or-brand test in isSUNMI gates both
 * model checks, and those compare the upper-cased model by prefix, so a lower-case model such as
 * l2s still counts as L2.
 */
package com.meltavel.sc.componentservice.utils;

import android.os.Build;

/**
 * Tells which kind of device the app runs on: SUNMI hand-helds (L2 with its scanner) and SUNMI
 * payment terminals (POS, with a printer) get their own flows.
 */
public class PhoneInfoUtils {
    public static boolean isSUNMI() {
        return "SUNMI".equalsIgnoreCase(Build.MANUFACTURER) || "SUNMI".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isL2() {
        return isSUNMI() && Build.MODEL != null && Build.MODEL.toUpperCase().startsWith("L2");
    }

    /** SUNMI payment terminals: the P and V series. */
    public static boolean isPos() {
        if (!isSUNMI() || Build.MODEL == null) {
            return false;
        }
        String model = Build.MODEL.toUpperCase();
        return model.startsWith("P") || model.startsWith("V");
    }
}
