/*
 * Makes the list measure to its full content height. It always passes an AT_MOST spec of
 * Integer.MAX_VALUE >> 2, a huge size that still fits MeasureSpec's 30-bit size field, and so
 * ignores the parent's height limit.
 */
package com.meltavel.sc.componentservice.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context,AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(Context context) {
        super(context);
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec,heightSpec);
    }
}
