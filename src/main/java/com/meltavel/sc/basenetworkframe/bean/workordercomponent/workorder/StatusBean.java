/*
 * Holds one row of a status timeline list: a title, content and time, an optional score type with
 * a star level, and attached pictures. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, whose multi-type adapter calls getItemType to pick a layout for
 * each row.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class StatusBean implements Serializable, MultiItemEntity {

    public enum item_type {
        TYPE_1,
        TYPE_2,
        TYPE_3
    }

    /**
     * Stores the enum ordinal, so TYPE_1 gives 0, TYPE_2 gives 1 and TYPE_3 gives 2. Reordering
     * the enum changes these numbers, and setItemType accepts any int.
     */
    public int itemType = item_type.TYPE_1.ordinal();

    /**
     * title : STATUS_ENUM账单撤销
     * content : 的是公司的萨芬胜多负少
     */

    public String title;
    public String content;
    public String dateTime;
    public int starLevel;

    // 工单评分字段
    public String scoreType;
    /**
     * Starts null; for the bean to serialize, the list implementation must also be Serializable.
     */
    public List<PicResourceBean> picList;

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<PicResourceBean> getPicList() {
        return picList;
    }

    public String getScoreType() {
        return scoreType;
    }

    /**
     * Reads starLevel although the accessor names use startLevel; the value is 0 until set.
     */
    public int getStartLevel() {
        return starLevel;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPicList(List<PicResourceBean> picList) {
        this.picList = picList;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public void setStartLevel(int startLevel) {
        this.starLevel = startLevel;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
