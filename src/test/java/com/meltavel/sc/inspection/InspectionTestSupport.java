/*
 * Holds the polling wait the inspection tests share, which never fails on its own.
 */
package com.meltavel.sc.inspection;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Waits the inspection screens' tests share. */
final class InspectionTestSupport {
    private InspectionTestSupport() {
    }

    /** Runs the main looper until the condition holds or 5 s pass; the test's own checks follow. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms; on timeout it returns quietly and leaves the failure to the caller's
        // assertions.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A last idle runs anything the final pass posted, even after a timeout.
        ShadowLooper.idleMainLooper();
    }
}
