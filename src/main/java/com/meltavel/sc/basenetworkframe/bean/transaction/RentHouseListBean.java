/*
 * Plain serializable holder with private fields, getters and setters, and no logic. Every field is
 * a String or a String[], so Java serialization of the whole card works without extra handling.
 */
package com.meltavel.sc.basenetworkframe.bean.transaction;

import java.io.Serializable;

/**
 * One renting-house card of the renting list: name, monthly price, cover image and tag words.
 */
public class RentHouseListBean implements Serializable {
    private String houseName;
    /**
     * The price is kept as text, so no number format or unit is applied here and it is shown as
     * given.
     */
    private String price;
    private String img;
    private String[] tags;

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * This returns the held array itself, so changing its elements changes the bean.
     */
    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
