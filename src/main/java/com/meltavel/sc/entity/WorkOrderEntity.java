/*
 * Serializable work order with ticket ids, number, state, category and priority, submitter
 * details, content, a booking flag, attached resources and its flow of steps.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkOrderEntity implements Serializable {

    public String createdTime ;
    public String submitUserName ;
    public String bookedDate ;
    public String submitAddress ;
    public String submitUserPhone ;
    public String submitContent ;
    public String ticketNumber ;
    public String ticketState ;
    public String ticketId ;
    public String ticketCategoryName ;
    public String workOrderState ;
    public String ticketPriorityName ;
    public String submitUser ;
    public boolean isBook;
    public ArrayList<ResourcesEntity> resources;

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

    /**
     * flow and resources are public fields that also have getters and setters; both stay null
     * until assigned.
     */
    public ArrayList<FlowEntity> flow;
    public int ticketPriorityId;

}
