package com.meltavel.sc.componentservice.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class CommonUtils {
    /** Screen width in pixels. */
    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
