/*
 * Holds an area id with two lists of string ids, addressIds and scaleIds. The lists are declared
 * as ArrayList rather than List, so the setters accept only ArrayList instances, and other List
 * types must be copied into one first.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.util.ArrayList;

public class CreateTemporaryBean {

    public ArrayList<String> addressIds;
    public String areaId;
    public ArrayList<String> scaleIds;

    public ArrayList<String> getAddressIds() {
        return addressIds;
    }

    public String getAreaId() {
        return areaId;
    }

    public ArrayList<String> getScaleIds() {
        return scaleIds;
    }

    public void setAddressIds(ArrayList<String> addressIds) {
        this.addressIds = addressIds;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setScaleIds(ArrayList<String> scaleIds) {
        this.scaleIds = scaleIds;
    }
}
