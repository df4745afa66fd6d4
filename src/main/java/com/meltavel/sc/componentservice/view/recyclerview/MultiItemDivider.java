/*
 * For each child, hasDivider decides whether a gap follows it. getItemOffsets reserves that gap,
 * and onDraw paints the drawable into the same gap. Both passes use the same size rule, so the
 * painted divider fills exactly the space that was reserved.
 */
package com.meltavel.sc.componentservice.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider drawn with a drawable (its intrinsic height, or width for a horizontal list, is the gap).
 * Mode 0 puts it between rows only; any other mode also puts one after the last row.
 */
public class MultiItemDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    /**
     * The default of 1 puts a divider after every row, including the last.
     */
    private int dividerMode = 1;

    public MultiItemDivider(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    public void setDividerMode(int dividerMode) {
        this.dividerMode = dividerMode;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // A child with no adapter position is being removed or animated and gets no gap. A null
        // drawable turns off all dividers.
        if (position == RecyclerView.NO_POSITION || divider == null) {
            return false;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example: mode 0 with 5 items gives dividers below positions 0 to 3 and none below
        // position 4.
        return dividerMode != 0 || position < count - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            // getIntrinsicHeight returns -1 for drawables with no natural size, such as a plain
            // color, so it is floored at 0.
            outRect.set(0, 0, 0, Math.max(divider.getIntrinsicHeight(), 0));
        } else {
            outRect.set(0, 0, Math.max(divider.getIntrinsicWidth(), 0), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are drawn; rows off screen have no child view.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // The margin and translation are added so the divider stays under the row while
                // the row moves in an item animation.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + Math.max(divider.getIntrinsicHeight(), 0));
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + Math.max(divider.getIntrinsicWidth(), 0),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
