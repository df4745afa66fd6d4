/*
 * Rewrites both measure specs to EXACTLY before DrawerLayout measures, keeping only their sizes.
 */
package com.meltavel.sc.charge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout that accepts a wrap_content or unspecified size from its parent: it measures
 * itself with the size it is offered as an exact size, which DrawerLayout requires.
 */
public class MyDrawerLayout extends DrawerLayout {

    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // DrawerLayout's onMeasure throws unless both modes are EXACTLY. Example: AT_MOST 1080
        // becomes EXACTLY 1080, while an UNSPECIFIED spec with size 0 gives a zero-size layout.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
