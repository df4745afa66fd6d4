/*
 * Serializable form for creating a ticket, holding the chosen category, location, priority and
 * contact fields as ids and display names, plus attached resources and a position.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateTicketEntity implements Serializable {

    public int submitUser;
    public String submitPhone;
    public String submitUserName;
    public int ticketPriorityId;
    public String submitContent ;
    public String bookedDate;
    /**
     * Selection ids default to an empty string rather than null, and areaId defaults to 0, so an
     * unset choice still has a value.
     */
    public String subCategoryId = "";
    public String reportAreaId = "";
    public String lastCategoryId = "";
    public String unitId = "";
    public String buildId = "";
    public String roomId = "";
    public String subCategoryTitle ;
    public String buildName ;
    public String reportAreaName;
    public String unitName ;
    public String roomName ;
    public String priorityName ;
    public String mainCategoryTitle;
    public String lastCategoryTitle ;
    /**
     * Starts as an empty list; setResources replaces it with the given reference, which may be
     * null.
     */
    public List<ResourcesEntity> resources = new ArrayList<>();
    public LocationEntity position ;
    public String ticketCategoryId ;
    public String mainCategoryId = "";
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
