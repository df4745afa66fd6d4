/*
 * Carries one device's live readings inside a device room: its category and device ids, the
 * provider's device id and a list of DeviceRunDataBean entries, with plain getters and setters
 * over public fields.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class DeviceRoomDeviceDetailBean implements Serializable {

    /**
     * category_id : 3
     * device_id : 180
     * parameter_list : [{"series_key":"lockdev_Status","series_name":"锁状态","series_value":"开启"},{"series_key":"getPowerMode","series_name":"电池电量","series_value":"92"}]
     * provider_device_id : 9999990000002
     */

    public Long category_id;
    public int device_id;
    /**
     * provider_device_id is a String, so long numeric ids like the sample's thirteen digits stay
     * exact instead of overflowing an int.
     */
    public String provider_device_id;
    public List<DeviceRunDataBean> parameter_list;

    public Long getCategory_id() {
        return category_id;
    }

    public int getDevice_id() {
        return device_id;
    }

    public List<DeviceRunDataBean> getParameter_list() {
        return parameter_list;
    }

    public String getProvider_device_id() {
        return provider_device_id;
    }

    public void setCategory_id(Long category_id) {
        this.category_id = category_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public void setParameter_list(List<DeviceRunDataBean> parameter_list) {
        this.parameter_list = parameter_list;
    }

    public void setProvider_device_id(String provider_device_id) {
        this.provider_device_id = provider_device_id;
    }
}
