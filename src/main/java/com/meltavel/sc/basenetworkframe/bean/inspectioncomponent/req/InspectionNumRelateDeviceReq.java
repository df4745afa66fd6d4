/*
 * Flat holder of four String fields, each reachable directly or through a getter and setter on
 * that same field; nothing is checked, and unset fields stay null.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.io.Serializable;

public class InspectionNumRelateDeviceReq implements Serializable {

    public String areaId;
    public String cardNumber;
    public String deviceId;
    /**
     * Kept as text, so any type value is passed through exactly as set, with no check that it is
     * one of a fixed set.
     */
    public String patrolTaskItemType;

    public String getAreaId() {
        return areaId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPatrolTaskItemType() {
        return patrolTaskItemType;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPatrolTaskItemType(String patrolTaskItemType) {
        this.patrolTaskItemType = patrolTaskItemType;
    }
}
