/*
 * Callback with the wheel and the index of the selected item.
 */
package com.dralavel.library.wheel;

/**
 * 条目被选中的监听器: 首次布局完成后和每次滚动停下后通知.
 */
public interface OnWheelSelectedListener {
    void onItemSelected(AbstractWheelView wheel, int itemIndex);
}
