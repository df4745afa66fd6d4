/*
 * Serializable holder pairing a position string with a place name, exposed both as public fields
 * and through getters and setters.
 */
package com.meltavel.sc.componentservice.utils.geohash;

import java.io.Serializable;

public class LocalPositionBean implements Serializable{
    public String position;
    public String placeName;

    public String getPlaceName() {
        return placeName;
    }

    public String getPosition() {
        return position;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
