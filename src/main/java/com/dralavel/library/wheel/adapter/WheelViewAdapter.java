/*
 * Contract between a wheel and its data: an item count, a view per index that may reuse a recycled
 * one, a view for positions outside the list, data-change observers, and a hook to show the
 * selected item.
 */
package com.dralavel.library.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel 的数据适配器.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * @param index       条目下标
     * @param convertView 可复用的视图, 可以为null
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 列表之外的位置的视图; 返回null时该位置留空.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * 更新条目的选中显示.
     */
    void updateItem(View view, boolean selected);
}
