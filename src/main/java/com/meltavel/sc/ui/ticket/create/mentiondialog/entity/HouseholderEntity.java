/*
 * One householder as the owner picker lists it: id, name, phone and a checked flag. It is
 * top-level rather than nested, so HouseholderAdapter takes a plain list of these.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One householder of a room.
 */
public class HouseholderEntity implements Serializable {
    public String householderId;
    public String name;
    public String phone;
    public boolean isCheckedHouse;

    public String getHouseholderId() {
        return householderId;
    }

    public void setHouseholderId(String householderId) {
        this.householderId = householderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
