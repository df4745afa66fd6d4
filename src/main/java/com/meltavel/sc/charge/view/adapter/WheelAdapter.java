package com.meltavel.sc.charge.view.adapter;

/**
 * 滚轮Adapter接口
 */
public interface WheelAdapter<T> {

    /**
     * 获取列表数量
     * @return 集合长度
     */
    int getItemsCount();

    /**
     * 根据位置获取对应Item
     * @param index 位置
     * @return Item的内容
     */
    T getItem(int index);

    /**
     * 通过Item内容获取位置
     * @param o Item内容
     * @return 位置
     */
    int indexOf(T o);

}
