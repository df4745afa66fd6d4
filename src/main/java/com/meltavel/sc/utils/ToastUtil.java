/*
 * Shows a short toast through the application context, so no activity is held; a null context
 * shows nothing.
 */
package com.meltavel.sc.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast of the old screens.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
