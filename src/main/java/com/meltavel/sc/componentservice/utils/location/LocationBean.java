/*
 * Serializable holder for one location fix as filled by AMapLocationStrategy's listener: latitude,
 * longitude, POI name, city code, city name and area code. Fields are public and also reachable
 * through unchecked getters and setters.
 */
package com.meltavel.sc.componentservice.utils.location;

import java.io.Serializable;

public class LocationBean implements Serializable {
    /**
     * Boxed Double, so an unset coordinate is null rather than 0.0.
     */
    public Double geoLat;
    public Double geoLng;
    public String poiName;
    public String cityCode;
    public String cityName;
    public String adCode;

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public Double getGeoLat() {
        return geoLat;
    }


    public Double getGeoLng() {
        return geoLng;
    }

    public String getPoiName() {
        return poiName;
    }



    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }


    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setGeoLat(Double geoLat) {
        this.geoLat = geoLat;
    }

    public void setGeoLng(Double geoLng) {
        this.geoLng = geoLng;
    }



    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null name prints as 'null' while a null
        // coordinate prints as bare null.
        return "LocationBean{" +
                "geoLat=" + geoLat +
                ", geoLng=" + geoLng +
                ", poiName='" + poiName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", adCode='" + adCode + '\'' +
                '}';
    }
}
