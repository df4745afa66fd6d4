/*
 * Pairs a next department id with its name. The fields are public and also have plain getters and
 * setters, so both routes reach the same values.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class GroupEntity implements Serializable {
    public String nextDeptID;
    public String nextDeptName;

    public String getNextDeptID() {
        return nextDeptID;
    }

    public void setNextDeptID(String nextDeptID) {
        this.nextDeptID = nextDeptID;
    }

    public String getNextDeptName() {
        return nextDeptName;
    }

    public void setNextDeptName(String nextDeptName) {
        this.nextDeptName = nextDeptName;
    }
}
