/*
 * Mutable, serializable record of one located item: latitude, longitude, a position name and its
 * geohash string, reachable both through public fields and through getters and setters.
 */
package com.meltavel.sc.componentservice.utils.geohash;

import java.io.Serializable;

/**
 * Geohash地址Bean
 */

public class GeoHashBean implements Serializable {

    public double lat;
    public double lng;
    public String positionName;
    /**
     * Must be set before the bean is passed to GeoHashTrie.add, which walks this string one
     * character at a time.
     */
    public String geoHash;

    public String getGeoHash() {
        return geoHash;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setGeoHash(String geoHash) {
        this.geoHash = geoHash;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

}
