/*
 * Shared helpers for the screen tests in this package: waitFor pumps the main looper until a
 * condition holds, and layout gives a view a fixed 1080x1920 size so its child rows are created.
 */
package com.meltavel.sc.oacomponent;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Runs the main looper until the screens have handled the stand-in's answers. */
final class OATestSupport {
    private OATestSupport() {
    }

    /**
     * Checks the condition, then advances the main looper by 10 ms and sleeps 5 ms so replies
     * handled on other threads can be posted. It fails after 10 seconds.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not get its answer in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
