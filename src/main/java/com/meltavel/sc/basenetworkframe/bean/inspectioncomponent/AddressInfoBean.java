/*
 * Describes one place as an id and a name, plus a nested AddressBean of name and number parts, all
 * text with getters and setters. Both classes implement Serializable, and the nested one has to:
 * serializing an AddressInfoBean also writes its address field, and a non-serializable value there
 * would make that fail.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

/**
 * A place (device room, area) as the address lookups return it: its id, name and the address
 * parts (manage area, project, building, unit) the screens join into a position text.
 */
public class AddressInfoBean implements Serializable {
    private String id;
    private String name;
    /**
     * May be null, so callers building a position text check it before reading any part.
     */
    private AddressBean address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * Static nested, so it can be created without an AddressInfoBean instance.
     */
    public static class AddressBean implements Serializable {
        private String manageAreaName;
        private String projectName;
        private String buildingName;
        /**
         * Building and unit each carry both a name and a number as separate strings, so either one
         * may be set without the other.
         */
        private String buildingNumber;
        private String unitName;
        private String unitNumber;

        public String getManageAreaName() {
            return manageAreaName;
        }

        public void setManageAreaName(String manageAreaName) {
            this.manageAreaName = manageAreaName;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getBuildingNumber() {
            return buildingNumber;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = buildingNumber;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitNumber() {
            return unitNumber;
        }

        public void setUnitNumber(String unitNumber) {
            this.unitNumber = unitNumber;
        }
    }
}
