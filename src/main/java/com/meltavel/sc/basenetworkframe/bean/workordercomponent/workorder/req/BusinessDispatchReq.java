/*
 * Holds the data for dispatching a work order to a handler. It carries the area and order ids, a
 * forward-send flag and the handler's phone, name and open id. The class implements Serializable,
 * and its fields are only Strings and a boolean, so standard Java serialization can write an
 * instance whole. Accessors simply read and write the public fields.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req;

import java.io.Serializable;

/**
 * Serializable is a marker interface, so declaring it adds no methods. Every field type here is
 * itself serializable, which lets an instance go through standard Java serialization.
 */
public class BusinessDispatchReq implements Serializable {

    public String areaId;
    public String businessOrderId;

    /**
     * A primitive that starts false. Its accessors are named isIsForwardSend and setIsForwardSend,
     * so JavaBeans-style introspection derives a property named isForwardSend, matching the field
     * name.
     */
    public boolean isForwardSend;
    /**
     * repairPhone : String
     * repairUserName : String
     * repairUserOpenId : String
     */

    public String repairPhone;
    public String repairUserName;
    public String repairUserOpenId;

    public String getAreaId() {
        return areaId;
    }

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public String getRepairPhone() {
        return repairPhone;
    }

    public String getRepairUserName() {
        return repairUserName;
    }

    public String getRepairUserOpenId() {
        return repairUserOpenId;
    }

    public boolean isIsForwardSend() {
        return isForwardSend;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBusinessOrderId(String businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    public void setIsForwardSend(boolean isForwardSend) {
        this.isForwardSend = isForwardSend;
    }

    public void setRepairPhone(String repairPhone) {
        this.repairPhone = repairPhone;
    }

    public void setRepairUserName(String repairUserName) {
        this.repairUserName = repairUserName;
    }

    public void setRepairUserOpenId(String repairUserOpenId) {
        this.repairUserOpenId = repairUserOpenId;
    }
}
