// Stand-in for React Native (com.facebook.react) bridge.UiThreadUtil; the JS engine cannot run here, the Java side works.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {

    private static Handler mainHandler;

    /** Runs the task on the main thread (after what is already queued there). */
    public static void runOnUiThread(Runnable runnable) {
        synchronized (UiThreadUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
