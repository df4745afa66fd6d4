/*
 * Turns a list of items into one styled TextView each, kept in a list parallel to the copied data,
 * so view i always belongs to item i. SimpleMarqueeView adds the views as its children and reads
 * the data back by index when one is tapped.
 */
package com.meltavel.sc.componentservice.view.marqueen;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the one-line TextViews a SimpleMarqueeView scrolls through, one per data item (shown
 * with toString).
 */
public class SimpleMF<E> {

    private final Context context;
    private final List<E> data = new ArrayList<>();
    private final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<E> items) {
        // Both lists are cleared first, so a null argument leaves the factory empty rather than
        // showing old items.
        data.clear();
        views.clear();
        if (items == null) {
            return;
        }
        data.addAll(items);
        for (E item : items) {
            TextView view = new TextView(context);
            // Null items become empty text instead of "null".
            view.setText(item == null ? "" : item.toString());
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextColor(Color.parseColor("#333333"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            views.add(view);
        }
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<E> getData() {
        return data;
    }

    public List<TextView> getMarqueeViews() {
        return views;
    }
}
