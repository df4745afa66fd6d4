/*
 * Carries the fields of a device room for editing: community, address and room ids, optional unit,
 * floor and project ids, a name and an owner, each with a plain getter and setter.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

public class DeviceRoomEditBean implements Serializable {

    /**
     * community_id : 1
     * address_id : 1
     * device_room_id : 1
     * unit_id : 1000000
     * floor_id : 3000000
     * project_id : 4000000
     * name : 测试
     * owner : dfsaf
     */

    public int community_id;
    public int address_id;
    public int device_room_id;
    /**
     * unit_id, floor_id and project_id are Integer wrappers, so they can be left null, unlike the
     * three int ids above that always hold a number.
     */
    public Integer unit_id;
    public Integer floor_id;
    public Integer project_id;
    public String name;
    public String owner;

    public int getAddress_id() {
        return address_id;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public int getDevice_room_id() {
        return device_room_id;
    }

    public Integer getFloor_id() {
        return floor_id;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public Integer getProject_id() {
        return project_id;
    }

    public Integer getUnit_id() {
        return unit_id;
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

    public void setFloor_id(Integer floor_id) {
        this.floor_id = floor_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setProject_id(Integer project_id) {
        this.project_id = project_id;
    }

    public void setUnit_id(Integer unit_id) {
        this.unit_id = unit_id;
    }
}
