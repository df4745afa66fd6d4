/*
 * A staff group with an id, a name, its staff list and a checked flag that starts false. toString
 * prints all four.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class StaffGroupEntity implements Serializable{
    /**
     * Public and also reached through isGroupChecked and setGroupChecked, so a direct write skips
     * the setter.
     */
    public boolean isGroupChecked = false;

    public boolean isGroupChecked() {
        return isGroupChecked;
    }

    public void setGroupChecked(boolean groupChecked) {
        isGroupChecked = groupChecked;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<StaffsEntity> getStaffs() {
        return staffs;
    }

    public void setStaffs(ArrayList<StaffsEntity> staffs) {
        this.staffs = staffs;
    }
    private int groupId;
    private String groupName;

    @Override
    public String toString() {
        // Concatenation prints a null groupName or staffs as null, and prints staffs through the
        // list's own toString of each element.
        return "StaffGroupEntity{" +
                "groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", staffs=" + staffs +
                ", isGroupChecked=" + isGroupChecked +
                '}';
    }

    private ArrayList<StaffsEntity> staffs;
}
