/*
 * A read-only view of one unit: the fields are public but only getters are declared, so values
 * arrive by direct field assignment.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.List;

/**
 * One unit of a building in the unit list answer, with the floors it spans.
 */
public class UnitEntity implements Serializable {
    public int id;
    public int buildingId;
    public String name;
    public String number;
    /**
     * Floors are strings rather than numbers. getFloors returns this list itself, or null when it
     * is unset.
     */
    public List<String> floors;

    public int getId() {
        return id;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public List<String> getFloors() {
        return floors;
    }
}
