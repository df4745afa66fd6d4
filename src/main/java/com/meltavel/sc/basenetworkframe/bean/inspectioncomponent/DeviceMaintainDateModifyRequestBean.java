package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

/**
 * Request to change one maintenance reminder. maintenance_remind_id is a primitive int, so an
 * unset id goes out as 0. The time is sent as text with no format check here.
 */
public class DeviceMaintainDateModifyRequestBean implements Serializable {
    public int maintenance_remind_id;
    public String maintenance_remind_time;

    public int getMaintenance_remind_id() {
        return maintenance_remind_id;
    }

    public String getMaintenance_remind_time() {
        return maintenance_remind_time;
    }

    public void setMaintenance_remind_id(int maintenance_remind_id) {
        this.maintenance_remind_id = maintenance_remind_id;
    }

    public void setMaintenance_remind_time(String maintenance_remind_time) {
        this.maintenance_remind_time = maintenance_remind_time;
    }
}
