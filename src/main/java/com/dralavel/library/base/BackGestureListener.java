/*
 * Turns a fling into the activity's back action when used as a GestureDetector listener. onFling
 * checks where the fling started, how far and how straight it went, and how fast, and calls
 * onBackPressed only when all four tests pass.
 */
package com.dralavel.library.base;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Back gesture: a quick, mostly horizontal swipe to the right that starts near the left edge of
 * the screen acts as the back key.
 */
public class BackGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final float EDGE_FRACTION = 0.25f;
    private static final int MIN_DISTANCE_DP = 80;
    private static final int MIN_VELOCITY_DP = 300;

    private final Activity activity;

    public BackGestureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Without both events there is no start point to measure from, so the fling is left
        // unhandled.
        if (e1 == null || e2 == null) {
            return false;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        float dx = e2.getX() - e1.getX();
        float dy = Math.abs(e2.getY() - e1.getY());
        // Thresholds scale with density. For example, at density 2 on a 1080 px wide screen the
        // start x must be at most 270, dx above 160 and above twice dy, and velocityX above 600
        // px/s.
        if (e1.getX() <= width * EDGE_FRACTION && dx > MIN_DISTANCE_DP * density && dx > dy * 2
                && velocityX > MIN_VELOCITY_DP * density) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
