/*
 * Serializable staff member with id, name and phone, plus a checked flag and a group number.
 * Equality compares only the three strings, so two instances that differ only in isChecked or
 * GroupId are equal.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class StaffsEntity implements Serializable {

    public String staffId;
    public String staffName;
    public String staffPhone;

    public boolean isChecked = false;
    public int GroupId;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StaffsEntity) {
            final StaffsEntity other = (StaffsEntity) obj;
            // The receiver's own strings are dereferenced, so a null staffId, staffName or
            // staffPhone here throws NullPointerException, while a null on the other side just
            // gives false.
            return this.staffId.equals(other.staffId) &&
                    this.staffName.equals(other.staffName) &&
                    this.staffPhone.equals(other.staffPhone);
        } else {
            // Any other type falls to identity comparison, so the result is false.
            return super.equals(obj);
        }
    }

    /**
     * Also prints isChecked and GroupId, which equals ignores, so equal objects can print
     * differently.
     */
    @Override
    public String toString() {
        return "StaffsEntity{" +
                "staffId='" + staffId + '\'' +
                ", staffName='" + staffName + '\'' +
                ", staffPhone='" + staffPhone + '\'' +
                ", isChecked=" + isChecked +
                ", GroupId=" + GroupId +
                '}';
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }
}
