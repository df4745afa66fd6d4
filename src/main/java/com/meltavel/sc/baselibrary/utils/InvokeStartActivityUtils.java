/*
 * Starts activities with an optional fade in and fade out between screens.
 */
package com.meltavel.sc.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens, with a fade between them when asked for.
 */
public class InvokeStartActivityUtils {

    public static void startActivity(Context context, Intent intent, boolean withAnimation) {
        // A context that is not an Activity needs NEW_TASK to start an activity; without it, the
        // start throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The fade can only be set on an Activity, and only right after the start, so non-Activity
        // contexts always use the default transition.
        if (withAnimation && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, boolean withAnimation) {
        // Has no NEW_TASK branch, since a result can only return to a live activity.
        activity.startActivityForResult(intent, requestCode);
        if (withAnimation) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
