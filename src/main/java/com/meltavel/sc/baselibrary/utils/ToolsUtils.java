/*
 * Static helpers that keep no state: each call reads a system service or the current display
 * metrics, apart from one pure distance formula that needs no context. Nothing is cached, so every
 * call reflects the configuration at that moment.
 */
package com.meltavel.sc.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Screen sizes, soft keyboard, GPS state and distances.
 */
public class ToolsUtils {

    /**
     * Radius the central angle is multiplied by, so the result scales linearly with it; one degree
     * of arc comes to 6378137 × π/180 ≈ 111319 m.
     */
    private static final double EARTH_RADIUS_METRES = 6378137.0;

    /** Great-circle distance in metres between two latitude/longitude points. */
    public static double distanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        // Haversine form: the half-angle sines are squared, so the result is the same whichever
        // point comes first. asin keeps the angle within 0..π, so the largest possible answer is
        // half the circumference, about 20037 km.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS_METRES;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the navigation bar at the bottom of the screen (0 when there is none). */
    public static int getBottomStatusHeight(Activity activity) {
        // The real metrics include system decorations, while getMetrics gives only the area left
        // to the app. Their height difference is taken as the bar height, e.g. 2340 − 2210 = 130
        // px, and max(0, …) keeps it from going negative.
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    public static void hideSoftKeyBoard(Activity activity) {
        // The keyboard is hidden through the focused view's window token; with no focused view or
        // no input service, nothing happens.
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyBroad(Context context, EditText editText) {
        // Focus is requested first so that the editor is the focused view the input method is
        // asked to serve. SHOW_IMPLICIT makes this a non-forced request.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Whether GPS or network location is switched on. */
    public static boolean isOPenGps(Context context) {
        // Returns true when either provider is on, so network-only location also counts. A missing
        // location service gives false.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
