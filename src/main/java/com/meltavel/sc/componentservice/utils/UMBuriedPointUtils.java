/*
 * Sends one analytics event per call, using the caller's id directly. Calls with a null or empty
 * id, or made before the application context exists, are skipped silently.
 */
package com.meltavel.sc.componentservice.utils;

import com.meltavel.sc.baselibrary.app.FraApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Counts taps on home entries in the analytics service: the menu key is the event id.
 */
public class UMBuriedPointUtils {

    public static void onClickBuriedPoint(String eventId) {
        if (eventId == null || eventId.isEmpty() || FraApplication.appContext == null) {
            return;
        }
        MobclickAgent.onEvent(FraApplication.appContext, eventId);
    }
}
