/*
 * Measures with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size the 30 value bits of
 * a MeasureSpec hold, so the list takes the height of all its rows.
 */
package com.meltavel.sc.componentservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView as tall as all its rows, for lists placed inside a scroll view.
 */
public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(Context context) {
        super(context);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
