/*
 * Carries two primitive booleans, read through isIs_received and isIs_resolved; both start false,
 * so an unset state reads the same as an explicit false.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

public class AlarmStateBean implements Serializable {

    /**
     * is_received : true
     * is_resolved : true
     */

    public boolean is_received;
    public boolean is_resolved;

    public boolean isIs_received() {
        return is_received;
    }

    public boolean isIs_resolved() {
        return is_resolved;
    }

    public void setIs_received(boolean is_received) {
        this.is_received = is_received;
    }

    public void setIs_resolved(boolean is_resolved) {
        this.is_resolved = is_resolved;
    }
}
