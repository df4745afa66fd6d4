/*
 * Serializable holder of one unit number and its pick state; isChecked has no accessor and is read
 * and set directly.
 */
package com.meltavel.sc.charge.bean;

import java.io.Serializable;

/**
 * A unit of a building in the room picker; isChecked marks the unit picked.
 */
public class HouseFloorBean implements Serializable {

    public String unitNo;
    public boolean isChecked;

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

}
