/*
 * Serializable holder for a reported position: an integer id, a type string and a free-text
 * address, each reachable both as a public field and through a getter/setter pair with no
 * validation.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

/**
 * Place a ticket is reported for: the position's id and type and its address text.
 */
public class LocationEntity implements Serializable {

    /**
     * Reads 0 until set, so an unset id cannot be told apart from an id of 0.
     */
    public int positionId;
    public String positionType;
    public String address;

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
