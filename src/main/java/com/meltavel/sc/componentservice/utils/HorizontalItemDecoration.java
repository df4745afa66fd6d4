package com.meltavel.sc.componentservice.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a horizontal list, in dp: edge before the first and after the last item, space
 * between two items.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int edgeDp;
    private final int spaceDp;

    public HorizontalItemDecoration(int edgeDp, int spaceDp) {
        this.edgeDp = edgeDp;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int left = position == 0 ? Math.round(edgeDp * density) : 0;
        int right = Math.round((position == count - 1 ? edgeDp : spaceDp) * density);
        outRect.set(left, 0, right, 0);
    }
}
