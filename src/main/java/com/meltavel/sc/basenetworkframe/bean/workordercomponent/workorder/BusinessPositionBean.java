/*
 * Holds one location as pairs of id and display name, running from management area through
 * address, floor and unit to house. The fields are public, and the getters and setters read and
 * write them directly with no checks. The name fields start as empty strings and the id fields
 * start as null, so an unset name reads back as "" and an unset id as null.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder;

public class BusinessPositionBean {
    public String id;
    public String manageAreaId;
    /**
     * Starts as "" so a new bean gives an empty name rather than null until it is set; floorName,
     * unitIdName and houseName work the same way.
     */
    public String manageAreaName = "";
    /**
     * Unlike the other levels, the address has only an id here and no name field.
     */
    public String addressId;
    public String floorId;
    public String floorName = "";
    public String unitId;
    public String unitIdName = "";
    public String houseName = "";
    public String houseId;

    public String getAddressId() {
        return addressId;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getId() {
        return id;
    }

    public String getManageAreaId() {
        return manageAreaId;
    }

    public String getManageAreaName() {
        return manageAreaName;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitIdName() {
        return unitIdName;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManageAreaId(String manageAreaId) {
        this.manageAreaId = manageAreaId;
    }

    public void setManageAreaName(String manageAreaName) {
        this.manageAreaName = manageAreaName;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitIdName(String unitIdName) {
        this.unitIdName = unitIdName;
    }
}
