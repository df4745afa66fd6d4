/*
 * Text adapter over a fixed array. The count is the array length, and each item's text is the
 * element itself when it is a CharSequence, otherwise its toString().
 */
package com.dralavel.library.wheel.adapter;

import android.content.Context;

/**
 * 以数组为数据源的文字适配器.
 *
 * @param <T> 条目类型, 显示其 toString()
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        // The array is kept, not copied, so element changes appear on the next getItem.
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : item.toString();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
