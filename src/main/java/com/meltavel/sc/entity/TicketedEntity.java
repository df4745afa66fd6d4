/*
 * Serializable ticket submission with submitter, category and priority ids, content, booked date,
 * resources, position and an area id that defaults to 0.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.List;

public class TicketedEntity implements Serializable {

    public int submitUser;
    public String submitPhone;
    public String submitUserName;
    public int ticketCategoryId;
    public int ticketPriorityId;
    public String submitContent ;
    public String bookedDate;
    /**
     * No initializer, so resources stays null until setResources is called or the field is written
     * directly.
     */
    public List<ResourcesEntity> resources;
    public LocationEntity position ;
    public int areaId = 0;


    public void setResources(List<ResourcesEntity> resources){
        this.resources = resources;
    }

    public LocationEntity getPosition() {
        return position;
    }

    public void setPosition(LocationEntity position) {
        this.position = position;
    }
}
