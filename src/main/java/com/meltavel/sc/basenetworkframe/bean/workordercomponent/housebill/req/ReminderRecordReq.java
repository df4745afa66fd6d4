/*
 * Holds the body of a reminder-record request as five string fields reached through plain getters
 * and setters. No field carries a naming annotation, so a JSON mapper with default naming uses the
 * field names as keys. Values that look numeric in the sample, such as billNumber and expireDate,
 * are still sent as strings.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req;

public class ReminderRecordReq {

    /**
     * areaId : 100
     * billNumber : 6
     * expireDate : 1
     * houseId : 469
     * reminderType : 电子账单
     */

    public String areaId;
    public String billNumber;
    public String expireDate;
    public String houseId;
    public String reminderType;

    public String getAreaId() {
        return areaId;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getReminderType() {
        return reminderType;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setReminderType(String reminderType) {
        this.reminderType = reminderType;
    }
}
