/*
 * Decides per touch event whether the parent may intercept. It blocks the parent on ACTION_DOWN,
 * then on every move asks again based on the direction of that move.
 */
package com.meltavel.sc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView for pages placed inside a scrolling screen: while the page itself can still scroll in
 * the direction of the finger it keeps the touch, and it hands the touch back to the parent once
 * it reaches its top or bottom.
 */
public class StickWebView extends WebView {

    private float lastY;

    public StickWebView(Context context) {
        super(context);
    }

    public StickWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastY is reset on each down and updated on each move, so dy is the step since
                // the previous event, not since the touch began.
                lastY = event.getY();
                requestParentKeep(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Finger down (dy > 0) scrolls the page up: needs room above, and the other way round.
                requestParentKeep(canScrollVertically(dy > 0 ? -1 : 1));
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void requestParentKeep(boolean keep) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(keep);
        }
    }
}
