/*
 * SwipeRefreshLayout that both constructors set up the same way through init: four holo colours
 * cycle in the spinner, and the spinner has a fixed resting offset.
 */
package com.dralavel.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CommonSwipeRefresh extends SwipeRefreshLayout {
    public CommonSwipeRefresh(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The 24dp end offset is turned into pixels with the display density, so at density 2 it
        // becomes 48 px; scaling is off and the start offset is 0.
        setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, this.getResources().getDisplayMetrics()));
    }

    public CommonSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
