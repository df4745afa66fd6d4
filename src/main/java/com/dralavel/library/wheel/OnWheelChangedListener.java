/*
 * Callback with the wheel and its current item before and after a change.
 */
package com.dralavel.library.wheel;

/**
 * 当前条目改变的监听器.
 */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheelView wheel, int oldValue, int newValue);
}
