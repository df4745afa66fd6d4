/*
 * Bundles the filter criteria for a work order search. These are the area, position, type and
 * level ids, free-text content, house and inspection values, flags, a manager open id, and a start
 * and end time. Every field is public and every accessor reads or writes it directly, so setting a
 * field and calling its setter have the same effect. Fields are declared after the methods, which
 * Java allows. Strings start null and the two booleans start false, so an untouched instance
 * carries no criteria.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder;

public class OrderCommonSearch {
    public String areaId;
    public String positionId;
    public String typeId;
    /**
     * Stored exactly as given, with no trimming or empty check here.
     */
    public String searchContent;

    public String getAreaId() {
        return areaId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getHouseUseType() {
        return houseUseType;
    }

    public String getInspectionStateValue() {
        return inspectionStateValue;
    }

    public String getInspectionTypeValue() {
        return inspectionTypeValue;
    }

    /**
     * Returns a String, not a boolean, so the flag holds whatever encoding the caller stores.
     */
    public String getIsGroupComplaint() {
        return isGroupComplaint;
    }

    public String getIsLeaveOrder() {
        return isLeaveOrder;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getManagerOpenId() {
        return managerOpenId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTypeId() {
        return typeId;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The bean property is publicArea: the getter is isPublicArea and the setter is setPublicArea,
     * and both use the field isPublicArea.
     */
    public boolean isPublicArea() {
        return isPublicArea;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setHouseUseType(String houseUseType) {
        this.houseUseType = houseUseType;
    }

    public void setInspectionStateValue(String inspectionStateValue) {
        this.inspectionStateValue = inspectionStateValue;
    }

    public void setInspectionTypeValue(String inspectionTypeValue) {
        this.inspectionTypeValue = inspectionTypeValue;
    }

    public void setIsGroupComplaint(String isGroupComplaint) {
        this.isGroupComplaint = isGroupComplaint;
    }

    public void setIsLeaveOrder(String isLeaveOrder) {
        this.isLeaveOrder = isLeaveOrder;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setManagerOpenId(String managerOpenId) {
        this.managerOpenId = managerOpenId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPublicArea(boolean publicArea) {
        isPublicArea = publicArea;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String houseType;
    public String houseUseType;
    public String inspectionStateValue;
    public String inspectionTypeValue;
    public String isGroupComplaint;
    public String isLeaveOrder;
    public String levelId;
    public String managerOpenId;
    public boolean isPublicArea;
    public boolean checked;
    /**
     * Both times are plain strings with no format or ordering check, so an endTime earlier than
     * startTime is stored as it is.
     */
    public String endTime;
    public String startTime;

}
