/*
 * Converts density-independent pixels to whole pixels, either through a given context's resources
 * or through the system resources when no context is at hand. The context-taking overloads all
 * delegate to dip2px.
 */
package com.meltavel.sc.baselibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to pixel conversion.
 */
public class Utildp {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive input: 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28 px. For negative input the cast truncates toward zero.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int diptopx(Context context, int dp) {
        return dip2px(context, dp);
    }

    /** Uses the system display metrics, for callers without a context. */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A value in the given TypedValue unit as pixels (system display metrics). */
    public static int getPixels(int unit, float size) {
        // The cast truncates rather than rounds, so 10.9 px becomes 10.
        return (int) TypedValue.applyDimension(unit, size, Resources.getSystem().getDisplayMetrics());
    }
}
