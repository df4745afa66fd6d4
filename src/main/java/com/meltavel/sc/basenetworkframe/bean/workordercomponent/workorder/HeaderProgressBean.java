/*
 * Describes one step in a ticket progress header: a state code, its display name, and two flags
 * for whether the step is the current one or already passed. The no-argument constructor leaves
 * both flags false and both strings null, while the four-argument one fills every field.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder;

import java.io.Serializable;

public class HeaderProgressBean implements Serializable {
    public boolean isCurrentProgree;
    public boolean isGoOverProgress;
    public String ticketStateName;
    public String ticketState;

    public HeaderProgressBean() {
    }

    public String getTicketState() {
        return ticketState;
    }

    public String getTicketStateName() {
        return ticketStateName;
    }

    public boolean isCurrentProgree() {
        return isCurrentProgree;
    }

    public boolean isGoOverProgress() {
        return isGoOverProgress;
    }

    public void setCurrentProgree(boolean currentProgree) {
        isCurrentProgree = currentProgree;
    }

    public void setGoOverProgress(boolean goOverProgress) {
        isGoOverProgress = goOverProgress;
    }

    public void setTicketState(String ticketState) {
        this.ticketState = ticketState;
    }

    public void setTicketStateName(String ticketStateName) {
        this.ticketStateName = ticketStateName;
    }

    /**
     * Takes the current flag, then the passed flag, then the name, then the state code; swapping
     * the two strings still compiles.
     */
    public HeaderProgressBean(boolean isCurrentProgree, boolean isGoOverProgress, String ticketStateName,String ticketState) {
        this.isCurrentProgree = isCurrentProgree;
        this.isGoOverProgress = isGoOverProgress;
        this.ticketStateName = ticketStateName;
        this.ticketState = ticketState;
    }
}
