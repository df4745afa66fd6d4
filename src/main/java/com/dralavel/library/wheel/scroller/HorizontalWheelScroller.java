/*
 * Horizontal form of AbstractWheelScroller. Every scroll, fling and notification uses only the x
 * axis, and the y arguments are dropped or passed as zero.
 */
package com.dralavel.library.wheel.scroller;

import android.content.Context;

public class HorizontalWheelScroller extends AbstractWheelScroller {

    public HorizontalWheelScroller(Context context, ScrollingListener listener) {
        super(context, listener);
    }

    @Override
    public void scrollBy(int distance, int time) {
        // Starts at origin 0,0 and moves by distance along x over time; the y change is zero.
        scroller.startScroll(0, 0, distance, 0, time);
    }

    @Override
    public void notifyScroll(int x, int y) {
        notifyScroll(x);
    }

    @Override
    public void scrollOnFling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                                 int maxY) {
        scroller.fling(startX, 0, velocityX, 0, minX, maxX, 0, 0);
    }
}
