/*
 * Serializable node of a ticket progress track, holding a title, a state key and two flags, with
 * accessors named differently from the fields they touch.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class TicketProgressEntity implements Serializable {
    public boolean progress; //当前节点的状态
    public boolean currentProgressBaffle; //是否已走过该节点
    public String  ticketStateName; //当前节点的标题
    public String  ticketState; //当前节点需要的一些唯一标识

    /**
     * Leaves both flags false and both strings null.
     */
    public TicketProgressEntity() {
    }


    public TicketProgressEntity(boolean progress, boolean currentProgressBaffle, String ticketStateName, String ticketState) {
        this.progress = progress;
        this.currentProgressBaffle = currentProgressBaffle;
        this.ticketStateName = ticketStateName;
        this.ticketState = ticketState;
    }

    /**
     * Writes the progress field; isCurrentProgree reads it back.
     */
    public void setCurrentProgree(boolean progree) {
        this.progress = progree;
    }

    /**
     * Writes currentProgressBaffle, not a field named after the method; isGoOverProgress reads it
     * back.
     */
    public void setGoOverProgress(boolean goOverProgress) {
        this.currentProgressBaffle = goOverProgress;
    }

    public void setTicketState(String ticketState) {
        this.ticketState = ticketState;
    }

    public void setTicketStateName(String ticketStateName) {
        this.ticketStateName = ticketStateName;
    }

    public boolean isCurrentProgree() {
        return progress;
    }

    public boolean isGoOverProgress() {
        return currentProgressBaffle;
    }

    public String getTicketState() {
        return ticketState;
    }

    public String getTicketStateName() {
        return ticketStateName;
    }
}
