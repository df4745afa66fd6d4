/*
 * Holds an area id, a name and a current flag behind getters only; with no setters or constructor,
 * these private fields can be filled only by reflection.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

public class AreaEntity {
    private String areaId;
    private String areaName;
    private boolean isCurrent;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public boolean isIsCurrent() {
        return isCurrent;
    }
}
