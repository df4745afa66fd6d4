package com.meltavel.sc.inspection.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the option tags out in rows that wrap, each row pushed to the right edge. After a layout
 * pass it reports the width all tags take on one line (getAllWidth) and the height of all rows
 * (getViewHeight), which the item rows use to size the list.
 */
public class FlowLayoutRightManager extends RecyclerView.LayoutManager {

    private int allWidth;
    private int viewHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        allWidth = 0;
        viewHeight = 0;
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int rowStart = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            views[i] = child;
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            allWidth += w;
            if (rowWidth > 0 && rowWidth + w > available) {
                layoutRow(views, rowStart, i, right, top, rowWidth);
                top += rowHeight;
                viewHeight += rowHeight;
                rowStart = i;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        layoutRow(views, rowStart, count, right, top, rowWidth);
        viewHeight += rowHeight + getPaddingTop() + getPaddingBottom();
    }

    private void layoutRow(View[] views, int from, int to, int right, int top, int rowWidth) {
        int left = Math.max(getPaddingLeft(), right - rowWidth);
        for (int i = from; i < to; i++) {
            View child = views[i];
            int w = getDecoratedMeasuredWidth(child);
            layoutDecoratedWithMargins(child, left, top, left + w, top + getDecoratedMeasuredHeight(child));
            left += w;
        }
    }

    /** Width of all tags side by side, in pixels. */
    public int getAllWidth() {
        return allWidth;
    }

    /** Height of all rows of the last layout, in pixels. */
    public int getViewHeight() {
        return viewHeight;
    }
}
