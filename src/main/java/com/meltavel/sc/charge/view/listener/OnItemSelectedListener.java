package com.meltavel.sc.charge.view.listener;

/**
 * Time选中的回调
 */
public interface OnItemSelectedListener {
    /**
     * Callback method to be invoked when an item in this view has been
     * selected. 滚动选择后的返回
     *
     * @param index - Item选中的位置.
     */
    void onItemSelected(int index);
}
