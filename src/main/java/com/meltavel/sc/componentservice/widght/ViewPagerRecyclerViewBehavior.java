/*
 * Extends the app bar behavior so that a running fling of the app bar stops as soon as a nested
 * scroll begins. The attribute constructor uses reflection to install its own OverScroller into a
 * field two classes up. onNestedPreScroll then aborts any animation still running on that scroller
 * before handing the scroll to the base behavior.
 */
package com.meltavel.sc.componentservice.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class ViewPagerRecyclerViewBehavior extends AppBarLayout.Behavior {

    public OverScroller scroller;

    // Replaces the scroller of the base behavior so its fling can be stopped on nested pre-scroll
    public final void initScroller(Context context) {
        // Repeated calls keep the first instance.
        if (this.scroller != null) {
            return;
        }
        this.scroller = new OverScroller(context);
        try {
            // Looks up mScroller on the grandparent class; any reflection failure is swallowed and
            // construction continues.
            Field field = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, this.scroller);
        } catch (Exception ignored) {
        }
    }

    /**
     * Leaves scroller null, so onNestedPreScroll skips the abort step.
     */
    public ViewPagerRecyclerViewBehavior() {
        super();
    }

    public ViewPagerRecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset returns true while the fling is still moving, which is the only case
        // where an abort is needed.
        if (scroller != null && scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout abl, MotionEvent ev) {
        ev.getActionMasked();

        return super.onTouchEvent(parent, abl, ev);
    }
}
