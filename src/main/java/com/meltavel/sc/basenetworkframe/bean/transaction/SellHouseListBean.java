/*
 * Plain serializable holder with private fields, getters and setters, and no logic. Unlike
 * RentHouseListBean, it splits the price into a total and a unit value and adds an info line.
 */
package com.meltavel.sc.basenetworkframe.bean.transaction;

import java.io.Serializable;

/**
 * One selling-house card of the selling list: name, layout/area info, total and unit price, cover image and tag words.
 */
public class SellHouseListBean implements Serializable {
    private String houseName;
    private String info;
    /**
     * The two prices are independent Strings, and neither is derived from the other or from info.
     * Setting totalPrice leaves unitPrice as it was.
     */
    private String totalPrice;
    private String unitPrice;
    private String img;
    private String[] tags;

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * This returns the held array itself, not a copy, so edits to its elements show up in the
     * bean.
     */
    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
