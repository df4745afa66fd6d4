/*
 * Base ListView adapter shared by the location, owner and category pickers. Subclasses supply only
 * the row text through label, and this class builds plain TextView rows and colours the single
 * checked row. The state is the item list plus checkedPosition, where -1 means nothing is checked.
 * checked() sets the position and redraws, while updateData swaps the list and clears the position
 * without calling notifyDataSetChanged.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of a picker list: a row per item showing its name; the row picked last (checked)
 * shows in blue.
 */
public abstract class SelectAdapter<T> extends BaseAdapter {

    private List<T> items;
    /**
     * -1 matches no row, so every row shows the unselected colour until checked() is called.
     */
    private int checkedPosition = -1;

    public SelectAdapter(List<T> items) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    /** The text a row shows for the item. */
    protected abstract String label(T item);

    public void updateData(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        checkedPosition = -1;
    }

    public void checked(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. Text size and padding are set only on new rows,
        // and 12dp of padding becomes 36 pixels at density 3.0.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(parent.getContext());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
        }
        row.setText(label(items.get(position)));
        // The colour is set on every bind, not only for new rows, so a recycled row that was once
        // checked loses the highlight.
        row.setTextColor(position == checkedPosition ? Color.parseColor("#2F7BF6") : Color.parseColor("#333333"));
        return row;
    }
}
