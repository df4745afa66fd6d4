package com.meltavel.sc.charge.view.model;

/**
 * Item 需要展示的字段等都抽离出接口，利于扩展
 */
public interface IPickerViewData {
    /**
     * 返回一个String值，用于扩充
     * @return Item的值
     */
    String getPickerViewText();

}
