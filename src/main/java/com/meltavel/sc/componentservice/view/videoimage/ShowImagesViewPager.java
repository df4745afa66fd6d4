/*
 * Wraps ViewPager.onInterceptTouchEvent and catches only IllegalArgumentException; all other
 * behavior is ViewPager's own.
 */
package com.meltavel.sc.componentservice.view.videoimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable photos. A pinch on a PhotoView can hand the pager a pointer index that
 * no longer exists; such a touch is dropped instead of crashing.
 */
public class ShowImagesViewPager extends ViewPager {

    public ShowImagesViewPager(Context context) {
        super(context);
    }

    public ShowImagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false lets the child keep handling the gesture instead of the pager taking
            // it over.
            return false;
        }
    }
}
