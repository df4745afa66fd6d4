/*
 * Holds one room unit with its building data: areas, status texts, floor and unit ids, a layer
 * count and a house flag, plus an isChecked flag that is not in the sample payload. isChecked
 * starts false and changes only through setChecked or direct assignment, so each unit in a list
 * can carry its own selection mark beside the received data. Ids are long because values such as
 * 122304581582738 exceed the int maximum of 2,147,483,647.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;

public class UnitBean implements Serializable {

    /**
     * acreage : 75.12
     * decorationStatus : 装修好
     * description : 原始单元
     * enabledStatus : ENABLED
     * floorId : 122304581582731
     * house : true
     * houseState : 待租
     * id : 122304581582738
     * layers : 6
     * occupancyStatus : 在租
     * rentStatus : 在租
     * roomId :
     * roomName : 1单元601室
     * unitNo : 601
     * usedAcreage : 65.11
     */

    public double acreage;
    public String decorationStatus;
    public String description;
    public String enabledStatus;
    public long floorId;
    /**
     * The getter for house is isHouse, and the getter for isChecked is isChecked. JavaBeans
     * introspection names these properties house and checked.
     */
    public boolean house;
    public String houseState;
    public long id;
    /**
     * layers is an int, 6 in the sample. unitNo beside it is text such as 601, so any numeric
     * check on the unit number needs parsing.
     */
    public int layers;
    public String occupancyStatus;
    public String rentStatus;
    public String roomId;
    public String roomName;
    public String unitNo;
    /**
     * In the sample, usedAcreage is 65.11 against an acreage of 75.12. Nothing ties the two values
     * together or checks that one is not larger than the other.
     */
    public double usedAcreage;

    /**
     * Not part of the sample payload. As a plain non-transient field, Java serialization writes it
     * with the rest, so a checked unit stays checked after a round trip.
     */
    public boolean isChecked = false;

    public double getAcreage() {
        return acreage;
    }

    public String getDecorationStatus() {
        return decorationStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getEnabledStatus() {
        return enabledStatus;
    }

    public long getFloorId() {
        return floorId;
    }

    public String getHouseState() {
        return houseState;
    }

    public long getId() {
        return id;
    }

    public int getLayers() {
        return layers;
    }

    public String getOccupancyStatus() {
        return occupancyStatus;
    }

    public String getRentStatus() {
        return rentStatus;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public double getUsedAcreage() {
        return usedAcreage;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isHouse() {
        return house;
    }

    public void setAcreage(double acreage) {
        this.acreage = acreage;
    }

    /**
     * Sets only isChecked. No other field changes with it.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDecorationStatus(String decorationStatus) {
        this.decorationStatus = decorationStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabledStatus(String enabledStatus) {
        this.enabledStatus = enabledStatus;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setHouse(boolean house) {
        this.house = house;
    }

    public void setHouseState(String houseState) {
        this.houseState = houseState;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLayers(int layers) {
        this.layers = layers;
    }

    public void setOccupancyStatus(String occupancyStatus) {
        this.occupancyStatus = occupancyStatus;
    }

    public void setRentStatus(String rentStatus) {
        this.rentStatus = rentStatus;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public void setUsedAcreage(double usedAcreage) {
        this.usedAcreage = usedAcreage;
    }
}
