/*
 * Describes one device room: its name, ids, provider key, owner and local contact details, a video
 * URL, and a list of current readings held as DeviceRunDataBean entries. Every field is public and
 * mirrored by a plain getter and setter.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class DeviceRoomDetailBean implements Serializable {

    /**
     * provider_key : FENGYU_FIVE_BOX
     * local_position :
     * parameter_list : [{"series_key":"co2_concentration","series_name":"二氧化碳","series_unit":"ppm","series_value":"505"},{"series_key":"pm2.5","series_name":"pm2.5","series_unit":"ug/m³","series_value":"241"},{"series_key":"himidity","series_name":"湿度","series_unit":"%","series_value":"167"},{"series_key":"temperature","series_name":"温度","series_unit":"℃","series_value":"257"}]
     * owner :
     * local_phone :
     * video_url :
     * address_id : 123
     * name : 103
     * device_room_id : 59
     * local_owner :
     * community_id : 110
     */

    public String provider_key;
    public String local_position;
    public String owner;
    public String local_phone;
    /**
     * video_url is a String that can be empty, as in the sample; nothing here checks it before
     * use.
     */
    public String video_url;
    /**
     * address_id is an int here, while other beans in this package keep address ids as Strings;
     * the room, address and community ids default to 0 when absent.
     */
    public int address_id;
    public String name;
    public int device_room_id;
    public String local_owner;
    public int community_id;
    /**
     * Each reading keeps key, name, unit and value as Strings; numbers such as 505 are not parsed
     * here, so any arithmetic needs parsing first and must handle non-numeric text.
     */
    public List<DeviceRunDataBean> parameter_list;

    public int getAddress_id() {
        return address_id;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public int getDevice_room_id() {
        return device_room_id;
    }

    public String getLocal_owner() {
        return local_owner;
    }

    public String getLocal_phone() {
        return local_phone;
    }

    public String getLocal_position() {
        return local_position;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this bean's readings
     * too.
     */
    public List<DeviceRunDataBean> getParameter_list() {
        return parameter_list;
    }

    public String getProvider_key() {
        return provider_key;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public void setDevice_room_id(int device_room_id) {
        this.device_room_id = device_room_id;
    }

    public void setLocal_owner(String local_owner) {
        this.local_owner = local_owner;
    }

    public void setLocal_phone(String local_phone) {
        this.local_phone = local_phone;
    }

    public void setLocal_position(String local_position) {
        this.local_position = local_position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setParameter_list(List<DeviceRunDataBean> parameter_list) {
        this.parameter_list = parameter_list;
    }

    public void setProvider_key(String provider_key) {
        this.provider_key = provider_key;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
