/*
 * Vertical form of AbstractWheelScroller. Every scroll, fling and notification uses only the y
 * axis, and the x arguments are dropped or passed as zero.
 */
package com.dralavel.library.wheel.scroller;

import android.content.Context;

public class WheelScroller extends AbstractWheelScroller {

    public WheelScroller(Context context, ScrollingListener listener) {
        super(context, listener);
    }

    @Override
    public void scrollBy(int distance, int time) {
        scroller.startScroll(0, 0, 0, distance, time);
    }

    @Override
    public void notifyScroll(int x, int y) {
        notifyScroll(y);
    }

    @Override
    public void scrollOnFling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                                 int maxY) {
        // Only startY, velocityY and the y bounds are used; the x start, velocity and bounds are
        // fixed at zero, so a fling stays vertical.
        scroller.fling(0, startY, 0, velocityY, 0, 0, minY, maxY);
    }
}
