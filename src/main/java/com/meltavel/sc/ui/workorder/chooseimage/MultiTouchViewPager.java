/*
 * Lets a ViewPager still see multi-finger gestures after a child has asked it not to intercept. It
 * records each disallow request. For events with two or more pointers, it lifts the request for
 * one dispatch and then puts it back.
 */
package com.meltavel.sc.ui.workorder.chooseimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class MultiTouchViewPager extends ViewPager {
    /**
     * Last value passed to requestDisallowInterceptTouchEvent, whether by a child or by this
     * class.
     */
    public boolean disallowIntercept=false;
    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            // Restores the request so that later single-finger events stay with the child.
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept=disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
