/*
 * Gives every item the same pixel offsets, read from a caller-supplied map on each layout pass.
 */
package com.meltavel.sc.componentservice.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Space around every item, in pixels, given by the keys "top_decoration", "bottom_decoration",
 * "left_decoration" and "right_decoration"; a missing key means no space on that side.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TOP_DECORATION = "top_decoration";
    private static final String BOTTOM_DECORATION = "bottom_decoration";
    private static final String LEFT_DECORATION = "left_decoration";
    private static final String RIGHT_DECORATION = "right_decoration";

    /**
     * The caller's map is kept by reference, so changing it later changes the offsets on the next
     * layout pass.
     */
    private final HashMap<String, Integer> spaces;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    private int space(String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each item gets all four offsets, so the gap between two rows is bottom plus top: 10 and
        // 10 give 20 px.
        outRect.set(space(LEFT_DECORATION), space(TOP_DECORATION), space(RIGHT_DECORATION), space(BOTTOM_DECORATION));
    }
}
