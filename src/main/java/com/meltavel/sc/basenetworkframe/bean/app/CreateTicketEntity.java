/*
 * Gathers the values for one ticket submission in a single Serializable object whose fields are
 * public and mostly read and written directly; only position and resources have accessors.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import com.meltavel.sc.entity.LocationEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateTicketEntity implements Serializable {
    /**
     * areaId starts at 0 instead of being left unset, so a caller that never assigns it still
     * carries 0.
     */
    public int areaId = 0;
    public String bookedDate;
    public String submitContent;
    public String submitPhone;
    public int submitUser;
    /**
     * resources starts as an empty list so callers can add to it without a null check, but
     * setResources stores whatever list it is given, including null.
     */
    public List<ResourcesEntity> resources = new ArrayList<>();
    public LocationEntity position;
    public int ticketCategoryId;
    public int ticketPriorityId;


    public LocationEntity getPosition() {
        return position;
    }

    public void setPosition(LocationEntity position) {
        this.position = position;
    }

    public void setResources(List<ResourcesEntity> resources) {
        this.resources = resources;
    }



    /**
     * The id strings here and below start as empty strings while their paired name fields start as
     * null, so an unset id has to be tested as empty, not null.
     */
    public String reportAreaId="";
    public String reportAreaName;

    public String submitUserName;
    public String buildName;
    public String buildId="";
    public String unitName;
    public String unitId="";
    public String roomName;
    public String roomId="";
    public String priorityName;


    public String mainCategoryId = "";
    public String mainCategoryTitle;
    public String subCategoryId="";
    public String subCategoryTitle;
    public String lastCategoryId="";
    public String lastCategoryTitle;
}
