/*
 * Serializable entry for one control region, holding its name, id, last open time, a collect flag
 * that starts false, and the list of devices in it.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：门列表
 */
public class DoorListEntity implements Serializable {

    public String controlRegionName;
    public String controlRegionId;
    public String previousOpenDoorTime;
    public boolean isCollect = false;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DoorListEntity) {
            final DoorListEntity other = (DoorListEntity) obj;
            // Entries are equal when both id and name match. The receiver's own fields are
            // dereferenced, so a null id or name here throws NullPointerException, while a null on
            // the other side just gives false.
            return this.controlRegionId.equals(other.controlRegionId) &&
                    this.controlRegionName.equals(other.controlRegionName);
        } else {
            // Any other type falls to identity comparison, so the result is false.
            return super.equals(obj);
        }
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public ArrayList<DevicesEntity> accessControlList;

    public void setPreviousOpenDoorTime(String previousOpenDoorTime) {
        this.previousOpenDoorTime = previousOpenDoorTime;
    }

    public ArrayList<DevicesEntity> getAccessControlList() {
        return accessControlList;
    }


}
