/*
 * Pair of callbacks for when a wheel starts and finishes scrolling.
 */
package com.dralavel.library.wheel;

/**
 * 滚动开始/结束的监听器.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheelView wheel);

    void onScrollingFinished(AbstractWheelView wheel);
}
