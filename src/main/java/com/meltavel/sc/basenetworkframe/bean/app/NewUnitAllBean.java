/*
 * Describes one unit or house entry with its location ids, areas and state strings, plus two
 * boolean flags, checked and isHouse, kept alongside the data. Fields are public and mirrored by
 * getters and setters, so direct field access and the accessors change the same state.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.List;

public class NewUnitAllBean implements Serializable {

    public int buildingId;

    /**
     * The area fields are ints, so any fractional part is lost when one is set; an unset value is
     * 0.
     */
    public int builtupArea;

    public String decorateState;

    public int dwellingareaArea;

    public int floorId;

    public String floorName;

    public String houseState;

    public int id;

    public String moveinState;

    public String name;

    public String number;

    public int unitId;

    /**
     * A selection flag that starts false; setChecked and the public field both change it.
     */
    public boolean checked;

    /**
     * The field is named isHouse, but under JavaBeans naming the accessor pair isHouse() and
     * setHouse() form a property called house, so field-based mapping and accessor-based mapping
     * see different names for this one value.
     */
    public boolean isHouse;

    public int projectId;

    /**
     * Floor entries as Strings; the list is null until set and is returned by reference, not
     * copied.
     */
    public List<String> floors;


    public int getBuildingId() {
        return this.buildingId;
    }

    public int getBuiltupArea() {
        return this.builtupArea;
    }

    public String getDecorateState() {
        return this.decorateState;
    }

    public int getDwellingareaArea() {
        return this.dwellingareaArea;
    }

    public int getFloorId() {
        return this.floorId;
    }

    public String getFloorName() {
        return this.floorName;
    }

    public String getHouseState() {
        return this.houseState;
    }

    public int getId() {
        return this.id;
    }

    public String getMoveinState() {
        return this.moveinState;
    }

    public String getName() {
        return this.name;
    }

    public String getNumber() {
        return this.number;
    }

    public int getUnitId() {
        return this.unitId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuiltupArea(int builtupArea) {
        this.builtupArea = builtupArea;
    }

    public void setDecorateState(String decorateState) {
        this.decorateState = decorateState;
    }

    public void setDwellingareaArea(int dwellingareaArea) {
        this.dwellingareaArea = dwellingareaArea;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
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

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns the isHouse field; false unless setHouse(true) was called or the field was assigned.
     */
    public boolean isHouse() {
        return isHouse;
    }

    /**
     * Assigns the isHouse field, not a field named house, which does not exist.
     */
    public void setHouse(boolean house) {
        isHouse = house;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public List<String> getFloors() {
        return floors;
    }

    public void setFloors(List<String> floors) {
        this.floors = floors;
    }
}
