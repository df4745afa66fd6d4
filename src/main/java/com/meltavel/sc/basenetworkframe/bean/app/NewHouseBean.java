/*
 * Describes one house with ids for the house, building, floor, project and unit, two whole-number
 * area values, decoration, house and move-in state strings, a name, a number, a unit name and a
 * checked flag. Every field is public and has a matching getter and setter that pass the value
 * through unchanged. toString builds a one-line text from every field except the unit name.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;

public class NewHouseBean implements Serializable {
    public int id;
    public int buildingId;
   /**
    * builtupArea and dwellingareaArea are int, so they hold whole numbers only and read as 0 when
    * never set.
    */
   public int builtupArea;
    public String decorateState;
    public int dwellingareaArea;
    public int floorId;
    public String houseState;
    public String moveinState;
    public String name;
    public String number;
    public int projectId;
    public int unitId;
    /**
     * checked starts false and changes only through setChecked or a direct write to the field.
     */
    public boolean checked;

    /**
     * getUnitName and setUnitName come before the unitName field they use; Java allows this order.
     * unitName is the only field that toString leaves out.
     */
    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String unitName;

    public int getBuildingId() {
        return buildingId;
    }

    public int getBuiltupArea() {
        return builtupArea;
    }

    public String getDecorateState() {
        return decorateState;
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

    @Override
    public String toString() {
        // Builds the text by string concatenation. Ints and the boolean print bare, while string
        // fields are wrapped in single quotes, and a null string prints as null inside those
        // quotes. For example, id 5, a null moveinState and name A-1 give the fragment ", id=5,
        // moveinState='null', name='A-1'". The fields appear in alphabetical order rather than
        // declaration order, apart from checked, which comes last.
        return "NewHouseBean{" +
                "buildingId=" + buildingId +
                ", builtupArea=" + builtupArea +
                ", decorateState='" + decorateState + '\'' +
                ", dwellingareaArea=" + dwellingareaArea +
                ", floorId=" + floorId +
                ", houseState='" + houseState + '\'' +
                ", id=" + id +
                ", moveinState='" + moveinState + '\'' +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", projectId=" + projectId +
                ", unitId=" + unitId +
                ", checked=" + checked +
                '}';
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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
