/*
 * Drives a wheel's scrolling through a main-thread Handler loop. Touch moves report finger travel
 * directly. Flings and scroll() start an android Scroller whose position is sampled every frame
 * and turned into distance deltas for the listener. When that animation ends, onJustify is asked
 * to line the items up, and a second, justify phase runs; when that phase ends, onFinished fires.
 * onStarted fires once per session, on the first non-zero distance or on scroll().
 */
package com.dralavel.library.wheel.scroller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Turns touches, flings and programmatic scrolls into scroll distances for a wheel. A positive
 * distance moves the content forward along the axis (down or right), so scroll(d) reports
 * distances adding up to -d. Subclasses choose the axis.
 */
public abstract class AbstractWheelScroller {

    /**
     * 滚动的回调
     */
    public interface ScrollingListener {
        void onScroll(int distance);

        void onStarted();

        void onFinished();

        /**
         * 滚动停下后调用, 用于把条目对齐到中间.
         */
        void onJustify();
    }

    /**
     * Duration in ms used when scroll() is given 0.
     */
    private static final int SCROLLING_DURATION = 400;
    private static final int MESSAGE_SCROLL = 0;
    private static final int MESSAGE_JUSTIFY = 1;
    // One animation step per display frame
    private static final int FRAME_DELAY = 16;

    public Context context;
    public Scroller scroller;
    private final ScrollingListener listener;
    private final GestureDetector gestureDetector;

    // 上次报告的位置, 用于算出每次的滚动距离
    private int lastScrollPosition;
    private float touchDownX;
    private float touchDownY;
    /**
     * True from the first reported movement until onFinished. It keeps onStarted and onFinished
     * from firing twice.
     */
    private boolean isScrollingPerformed;

    private final Handler animationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Each message moves the Scroller to the present time and reports the change. msg.what
            // carries the phase, so later frames stay in it.
            scroller.computeScrollOffset();
            notifyScroll(scroller.getCurrX(), scroller.getCurrY());
            if (!scroller.isFinished()) {
                sendEmptyMessageDelayed(msg.what, FRAME_DELAY);
            } else if (msg.what == MESSAGE_SCROLL) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public AbstractWheelScroller(Context context, ScrollingListener listener) {
        this.context = context;
        this.listener = listener;
        this.scroller = new Scroller(context);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling's positions start at 0, so the first sample measures from the fling's
                // start.
                lastScrollPosition = 0;
                // Velocities are negated so that the scroller position runs against the finger
                // and the reported distances follow it.
                scrollOnFling(0, 0, (int) -velocityX, (int) -velocityY,
                        -Integer.MAX_VALUE, Integer.MAX_VALUE, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                setNextMessage(MESSAGE_SCROLL);
                return true;
            }
        });
        // GestureDetector reports no fling after a long press, so disabling it keeps a slow start
        // followed by a fast flick flingable.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * 按 distance 滚动 (scroller 坐标)
     */
    public abstract void scrollBy(int distance, int time);

    /**
     * 把 scroller 的位置交给 notifyScroll(int), 只取本方向的坐标.
     */
    public abstract void notifyScroll(int x, int y);

    public abstract void scrollOnFling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                                       int minY, int maxY);

    /**
     * 报告从上次位置到 position 的滚动距离.
     */
    public void notifyScroll(int position) {
        // For example, moving from 10 to 30 reports −20. A zero change is skipped, so no movement
        // means no onStarted.
        int distance = lastScrollPosition - position;
        lastScrollPosition = position;
        if (distance != 0) {
            startScrolling();
            listener.onScroll(distance);
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        // Any running animation is cut. The new Scroller starts idle, so the next frame message
        // finds it finished.
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    /**
     * 滚动 distance 像素
     *
     * @param time 时长(毫秒), 0 表示默认时长
     */
    public void scroll(int distance, int time) {
        scroller.forceFinished(true);
        // Cuts the current animation and counts positions from 0 for this call.
        lastScrollPosition = 0;
        // For example, scroll(120, 0) runs for 400 ms.
        scrollBy(distance, time != 0 ? time : SCROLLING_DURATION);
        setNextMessage(MESSAGE_SCROLL);
        // Called here so onStarted fires even when the first frame moves nothing.
        startScrolling();
    }

    public void stopScrolling() {
        // The Scroller stays at its current position. The pending frame message then finds it
        // finished and moves on to justifying or finishing.
        scroller.forceFinished(true);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                lastScrollPosition = 0;
                // The finger takes over: any fling or justify animation stops, and its pending
                // frames are dropped.
                scroller.forceFinished(true);
                clearMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (touchDownX - event.getX());
                // Travel is measured from the down point as start minus current. For a vertical
                // subclass, a finger 30 px lower gives y = −30, and notifyScroll(int) then reports
                // 0 − (−30) = +30.
                int y = (int) (touchDownY - event.getY());
                notifyScroll(x, y);
                break;
        }
        // The detector returns true for a fling, which starts its own animation. A release it does
        // not handle, such as a slow drag, is justified at once.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void setNextMessage(int message) {
        // At most one phase message is pending at a time.
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    private void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    private void justify() {
        // onJustify runs before the justify message is queued. If it calls scroll(), the
        // MESSAGE_SCROLL that scroll() queued is dropped and the animation runs under
        // MESSAGE_JUSTIFY, so its end finishes the session instead of justifying again.
        listener.onJustify();
        setNextMessage(MESSAGE_JUSTIFY);
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            listener.onStarted();
        }
    }

    private void finishScrolling() {
        // A tap that moved nothing reaches here unstarted, so it ends without onStarted or
        // onFinished unless onJustify scrolled.
        if (isScrollingPerformed) {
            listener.onFinished();
            isScrollingPerformed = false;
        }
    }
}
