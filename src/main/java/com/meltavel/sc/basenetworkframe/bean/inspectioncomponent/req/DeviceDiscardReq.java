/*
 * Holds a single description string that can be set but not read back through any method here.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

public class DeviceDiscardReq {
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }
}
