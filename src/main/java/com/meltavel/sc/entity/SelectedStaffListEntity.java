/*
 * Carries one department's name and its staff for the staff picker. Depts describes one step of
 * the department path, and Staffs holds a person's name, phone and avatar. Only getters exist, so
 * values go straight into the public fields.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A department of the staff picker with its staff; Depts are the steps of the department path
 * (the last one holds staff).
 */
public class SelectedStaffListEntity implements Serializable {

    public String deptName;
    /**
     * Starts as an empty list, so getStaffs returns a non-null list unless the field is
     * reassigned.
     */
    public List<Staffs> staffs = new ArrayList<>();

    public List<Staffs> getStaffs() {
        return staffs;
    }

    public static class Depts implements Serializable {
        public String nextDeptName;
        public boolean last;

        public String getNextDeptName() {
            return nextDeptName;
        }

        /** true for a department without sub-departments, whose staff can be chosen. */
        public boolean isLast() {
            return last;
        }
    }

    public static class Staffs implements Serializable {
        /**
         * The three staff fields have no defaults and may be null when the source omits them.
         */
        public String staffName;
        public String staffPhone;
        public String staffAvatar;

        public String getStaffName() {
            return staffName;
        }

        public String getStaffPhone() {
            return staffPhone;
        }

        public String getStaffAvatar() {
            return staffAvatar;
        }
    }
}
