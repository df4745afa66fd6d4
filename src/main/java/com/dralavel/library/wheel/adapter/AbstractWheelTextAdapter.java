/*
 * Base for wheel adapters whose items are single-line, centred TextViews. Subclasses supply the
 * count and each index's text. getItem builds or reuses a TextView and applies the current color,
 * size and padding. updateItem makes only the selected item bold. Positions outside the list get
 * no view.
 */
package com.dralavel.library.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * 以单行文字显示条目的适配器, 选中的条目加粗.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Default opaque text color, and default size in sp.
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;
    // 条目上下的留白(dp)
    private static final int ITEM_PADDING = 10;

    protected Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    /**
     * Observers are kept in registration order; duplicates are allowed, and remove drops the first
     * matching entry.
     */
    private final List<DataSetObserver> observers = new LinkedList<DataSetObserver>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * @return 条目显示的文字
     */
    protected abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        // Color and size changes only reach views that getItem creates or rebinds afterwards.
        this.textColor = textColor;
    }

    /**
     * @param textSize 单位sp
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indices outside 0..count−1 get null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // convertView is reused only when it is a TextView; anything else is replaced by a new
        // one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(getItemText(index));
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        // The typeface is reset because a reused view may still be bold from updateItem.
        view.setTypeface(Typeface.DEFAULT);
        // For example, 10 dp at density 2 gives 20 px above and below the text.
        int padding = (int) (ITEM_PADDING * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Returning null leaves every position outside the list empty.
        return null;
    }

    @Override
    public void updateItem(View view, boolean selected) {
        // Views that are not TextViews are left unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
