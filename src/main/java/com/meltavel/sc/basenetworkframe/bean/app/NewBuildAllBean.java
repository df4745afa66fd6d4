/*
 * Describes one record with ids for the building, floor, project and unit, two area figures,
 * decoration, house and move-in state strings, a name and a number. It also carries two booleans,
 * checked and floor, which are false until set. Every field is public and has a getter and setter
 * that read or write it directly, so code may use either the fields or the accessors and get the
 * same result.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;

public class NewBuildAllBean implements Serializable {
    public int id;
    public int buildingId;
    public String decorateState;
    /**
     * dwellingareaArea and builtupArea are int, so they hold whole numbers only and read as 0 when
     * never set.
     */
    public int dwellingareaArea;
    public int floorId;
    public String houseState;
    public String moveinState;
    public String name;
    public String number;
    public int projectId;
    public int unitId;
    public int builtupArea;
    /**
     * checked starts false and changes only through setChecked or a direct write to the field.
     */
    public boolean checked;
    /**
     * deleteStatus is a String, not a boolean, so callers compare its text instead of testing it
     * as a flag.
     */
    public String deleteStatus;

    /**
     * isFloor and setFloor come before the floor field they use; the explicit false on that field
     * equals the default value for a boolean, so the initializer changes nothing.
     */
    public boolean isFloor() {
        return floor;
    }

    public void setFloor(boolean floor) {
        this.floor = floor;
    }

    public boolean floor=false;

    public int getBuildingId() {
        return buildingId;
    }

    public int getBuiltupArea() {
        return builtupArea;
    }

    public String getDecorateState() {
        return decorateState;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public int getDwellingareaArea() {
        return dwellingareaArea;
    }

    public int getFloorId() {
        return floorId;
    }

    public String getHouseState() {
        return houseState;
    }

    public int getId() {
        return id;
    }

    public String getMoveinState() {
        return moveinState;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getUnitId() {
        return unitId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuiltupArea(int builtupArea) {
        this.builtupArea = builtupArea;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDecorateState(String decorateState) {
        this.decorateState = decorateState;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setDwellingareaArea(int dwellingareaArea) {
        this.dwellingareaArea = dwellingareaArea;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setHouseState(String houseState) {
        this.houseState = houseState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoveinState(String moveinState) {
        this.moveinState = moveinState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }
}
