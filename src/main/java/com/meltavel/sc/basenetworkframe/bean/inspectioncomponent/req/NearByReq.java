/*
 * Holds two double coordinates and one String area id, reachable directly or through getters and
 * setters on the same fields.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.io.Serializable;

public class NearByReq implements Serializable {

    /**
     * Primitives default to 0.0, not null, so an instance whose coordinates were never set reports
     * 0.0 for both and cannot be told apart from one set to 0.0.
     */
    public double lng;
    public double lat;
    public String areaId;

    public String getAreaId() {
        return areaId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
