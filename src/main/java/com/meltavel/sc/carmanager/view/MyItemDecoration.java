/*
 * Draws a horizontal divider under every visible RecyclerView row, using the listDivider drawable
 * from the context's theme. getItemOffsets reserves the space below each row, and onDraw paints
 * the divider into that gap. The drawable is read once in the constructor and reused for every
 * row.
 */
package com.meltavel.sc.carmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
 
    public MyItemDecoration(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
    }
 
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offset equals the drawable's intrinsic height, so rows never overlap the divider
        // painted in onDraw.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
 
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
 
        // The divider is inset 30 px inside the padding on each side: a 1080 px wide list with no
        // padding draws from x=30 to x=1050.
        int left = parent.getPaddingLeft() + 30;
        int right = parent.getWidth() - parent.getPaddingRight() - 30;
 
        int childCount = parent.getChildCount();
 
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            // Starting below the bottom margin places the divider in the gap reserved by
            // getItemOffsets.
            int top = childView.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
 
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
 
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

}
