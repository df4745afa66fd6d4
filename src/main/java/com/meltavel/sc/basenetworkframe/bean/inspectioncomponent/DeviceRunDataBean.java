/*
 * Holds one named reading in a device's data series: a key, a display name, a unit and a value,
 * all Strings, with plain getters and setters. It is the element type of the parameter lists in
 * the device room beans.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

public class DeviceRunDataBean implements Serializable {

    /**
     * series_key : kt
     * series_name : 空调
     * series_unit :
     * series_value : 26℃
     */

    public String series_key;
    public String series_name;
    public String series_unit;
    /**
     * series_value is free text and can already include its unit, as the sample shows with an
     * empty series_unit.
     */
    public String series_value;

    public String getSeries_key() {
        return series_key;
    }

    public String getSeries_name() {
        return series_name;
    }

    public String getSeries_unit() {
        return series_unit;
    }

    public String getSeries_value() {
        return series_value;
    }

    public void setSeries_key(String series_key) {
        this.series_key = series_key;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public void setSeries_unit(String series_unit) {
        this.series_unit = series_unit;
    }

    public void setSeries_value(String series_value) {
        this.series_value = series_value;
    }
}
