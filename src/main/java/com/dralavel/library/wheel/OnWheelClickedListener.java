/*
 * Callback with the wheel and the index of the clicked item.
 */
package com.dralavel.library.wheel;

/**
 * 条目被点击的监听器.
 */
public interface OnWheelClickedListener {
    void onItemClicked(AbstractWheelView wheel, int itemIndex);
}
