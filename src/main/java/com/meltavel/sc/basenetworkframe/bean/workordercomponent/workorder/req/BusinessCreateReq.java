/*
 * Holds the data for creating a work order. It covers the location ids (area, floor, house, layer,
 * level, unit, manage area), the contact person and phone, type and reception mode ids, visit and
 * completion times, an audio attachment, resource entries and a public-area flag. All text and
 * ids, including times, are strings, with no format or range check. Each field is public and
 * paired with a getter and setter that pass values straight through. The one primitive is the
 * boolean flag, which starts false, while every other field starts null until set.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req;

import java.util.List;

/**
 * No constructor or defaults: a caller must set each wanted field explicitly, and unset location
 * ids stay null.
 */
public class BusinessCreateReq {

    public String acceptContent;
    public String areaId;
    public String audioName;
    public String audioUrl;
    public String floorId;
    public String houseId;
    public String layerId;
    public String levelId;
    public String manageAreaId;
    public String managerUserOpenId;
    public String orderNumber;
    public String phone;
    public String receptionModeId;
    public String require;
    /**
     * Stored as a plain string. The class neither parses the time nor compares it with visitTime,
     * so any format and ordering rules live outside it.
     */
    public String requiredCompletedTime;
    public String typeId;
    public String unitId;
    public String userName;
    public String visitTime;
    /**
     * Kept as free text alongside visitTime, and not checked against it here.
     */
    public String visitType;
    /**
     * bizType : String，业务资源类型
     * thumbnails : String，缩略图key
     * type : String,文件类型
     * url : String，资源地址key
     */

    public List<OrderResourcesBean> orderResources;

    /**
     * This is a primitive, so it is false unless set to true, never null. The field keeps the is
     * prefix while its accessors are isPublicArea() and setPublicArea(). JavaBeans-style
     * introspection therefore sees a property named publicArea, while anything reading fields
     * directly sees isPublicArea.
     */
    public boolean isPublicArea;

    public String getAcceptContent() {
        return acceptContent;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getManageAreaId() {
        return manageAreaId;
    }

    public String getManagerUserOpenId() {
        return managerUserOpenId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Returns the stored list itself, so adding to it changes this request.
     */
    public List<OrderResourcesBean> getOrderResources() {
        return orderResources;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceptionModeId() {
        return receptionModeId;
    }

    public String getRequire() {
        return require;
    }

    public String getRequiredCompletedTime() {
        return requiredCompletedTime;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getVisitType() {
        return visitType;
    }

    /**
     * Reads the isPublicArea field; a newly made instance returns false.
     */
    public boolean isPublicArea() {
        return isPublicArea;
    }

    public void setAcceptContent(String acceptContent) {
        this.acceptContent = acceptContent;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setManageAreaId(String manageAreaId) {
        this.manageAreaId = manageAreaId;
    }

    public void setManagerUserOpenId(String managerUserOpenId) {
        this.managerUserOpenId = managerUserOpenId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderResources(List<OrderResourcesBean> orderResources) {
        this.orderResources = orderResources;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Writes the isPublicArea field even though the setter name drops the is prefix.
     */
    public void setPublicArea(boolean publicArea) {
        isPublicArea = publicArea;
    }

    public void setReceptionModeId(String receptionModeId) {
        this.receptionModeId = receptionModeId;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public void setRequiredCompletedTime(String requiredCompletedTime) {
        this.requiredCompletedTime = requiredCompletedTime;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    /**
     * One resource entry of four strings (business type, thumbnail key, file type, resource key),
     * stored exactly as set.
     */
    public static class OrderResourcesBean {
        public String bizType;
        public String thumbnails;
        public String type;
        public String url;

        public String getBizType() {
            return bizType;
        }

        public String getThumbnails() {
            return thumbnails;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setThumbnails(String thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
