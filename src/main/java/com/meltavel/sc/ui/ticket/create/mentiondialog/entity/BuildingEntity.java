/*
 * Holds a region's buildings, with each building's id, name and checked flag. Buildings is a
 * non-static inner class, so each instance belongs to an enclosing BuildingEntity and serializes
 * together with it.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The buildings of a region, as the building list answers.
 */
public class BuildingEntity implements Serializable {
    public List<Buildings> buildings;

    public List<Buildings> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<Buildings> buildings) {
        this.buildings = buildings;
    }

    public class Buildings implements Serializable {
        public String buildingId;
        public String buildingName;
        /**
         * This flag has only the public field and no getter or setter pair, unlike the id and the
         * name.
         */
        public boolean isBuildChecked;

        public String getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }
    }
}
