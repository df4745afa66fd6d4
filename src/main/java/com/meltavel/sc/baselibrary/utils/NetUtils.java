/*
 * Answers whether a network connection is up right now by asking the ConnectivityManager for its
 * active network. The no-argument form reads FraApplication.appContext, so it answers false while
 * that field holds no context.
 */
package com.meltavel.sc.baselibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meltavel.sc.baselibrary.app.FraApplication;

/**
 * Network state.
 */
public class NetUtils {

    /** Whether the device has a connected network (checked with the application context). */
    public static boolean isConnected() {
        return isConnected(FraApplication.appContext);
    }

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the manager returns null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
