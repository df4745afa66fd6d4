/*
 * Holds a work order's details: number, category, state, priority, submitter, content, address,
 * times and booking flag, along with its attachments and flow steps. Only the two lists have
 * getters and setters; every other field is read or written directly.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkOrderEntity implements Serializable {
    public String ticketNumber;
    public String ticketCategoryName;
    public String ticketState;
    public String ticketPriorityName;
    public String submitUserName;
    public String submitUserPhone;
    public String submitContent;
    public ArrayList<ResourcesEntity> resources;
    public ArrayList<FlowEntity> flow;

    public String ticketId;
    /**
     * The priority id is an int while ticketId is a String, so the two kinds of id need different
     * handling when compared or parsed.
     */
    public int ticketPriorityId;
    public String submitAddress;
    public String createdTime;
    public String bookedTime;
    /**
     * Starts false; bookedTime is a String that nothing here checks against this flag.
     */
    public boolean isBook;

    public ArrayList<ResourcesEntity> getResources() {
        return resources;
    }

    public void setResources(ArrayList<ResourcesEntity> resources) {
        this.resources = resources;
    }

    public ArrayList<FlowEntity> getFlow() {
        return flow;
    }

    public void setFlow(ArrayList<FlowEntity> flow) {
        this.flow = flow;
    }
}
