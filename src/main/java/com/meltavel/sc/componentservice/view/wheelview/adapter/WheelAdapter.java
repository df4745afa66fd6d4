/*
 * WheelView calls getItemsCount and getItem but never calls indexOf.
 */
package com.meltavel.sc.componentservice.view.wheelview.adapter;

/**
 * Items of a WheelView: how many there are, the item at a position (shown with toString) and
 * the position of an item.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
