/*
 * Represents one area record with an int id, a projectId, a name and the list of buildings under
 * it. Each building repeats projectId and projectName and has its own parentId, so a building
 * carries links of its own besides its place in the list; nothing here keeps those values in
 * agreement with the enclosing record.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

/**
 * A project (area) with its buildings, as the old charge screens group rooms.
 */
public class AreaProjectBean implements Serializable {

    /**
     * id and projectId are separate ints, both 0 when unset.
     */
    public int id;
    public int projectId;
    public String name;
    /**
     * Null until set; getBuildings returns this same list, so changes through it alter this
     * record.
     */
    public List<BuildingsBean> buildings;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BuildingsBean> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<BuildingsBean> buildings) {
        this.buildings = buildings;
    }

    public static class BuildingsBean implements Serializable {

        public int id;
        /**
         * Stored as given; nothing here checks it against the enclosing AreaProjectBean.id.
         */
        public int parentId;
        public int projectId;
        public String projectName;
        public String name;
        /**
         * A string, so a value like "01" keeps its leading zero and sorting is by text, e.g. "10"
         * comes before "9".
         */
        public String number;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

    }
}
