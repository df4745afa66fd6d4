/*
 * Caps the list's height at maxHeight, which is read from the styled attribute of that name. When
 * measuring, it replaces the parent's height spec with an AT_MOST spec of that size; a value of
 * zero or less leaves measuring to RecyclerView.
 */
package com.meltavel.sc.componentservice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.componentservice.R;

public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight;


    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.MaxHeightRecyclerView);
        // Falls back to the current field value (0), and the negative match_parent or wrap_content
        // codes this call can return mean no cap in onMeasure.
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight,
            maxHeight);
        typedArray.recycle();
    }


    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // The parent's own limit is discarded: with maxHeight 300, taller content is held to
            // 300 and scrolls.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
