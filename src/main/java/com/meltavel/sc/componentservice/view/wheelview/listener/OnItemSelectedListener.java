/*
 * Not called by WheelView.setCurrentItem; it fires only when scrolling settles.
 */
package com.meltavel.sc.componentservice.view.wheelview.listener;

/**
 * Told the position a WheelView settles on after the user scrolled it.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
