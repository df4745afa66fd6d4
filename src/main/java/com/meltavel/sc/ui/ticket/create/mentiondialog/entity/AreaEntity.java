/*
 * Holds an area's name and its regions, exposed both as public fields and through getter and
 * setter pairs. Regions is a non-static inner class, so each region keeps a reference to an
 * enclosing AreaEntity, and serializing a region also serializes that AreaEntity.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The regions of the current area, as the region list answers.
 */
public class AreaEntity implements Serializable {
    public String areaName;
    public List<Regions> regions;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<Regions> getRegions() {
        return regions;
    }

    public void setRegions(List<Regions> regions) {
        this.regions = regions;
    }

    public class Regions implements Serializable {
        public String regionId;
        public String regionName;
        /**
         * A checked flag carried with each region's data, kept apart from the checked position
         * that SelectAdapter tracks for its rows.
         */
        public boolean checkedRegions;

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public boolean isCheckedRegions() {
            return checkedRegions;
        }

        public void setCheckedRegions(boolean checkedRegions) {
            this.checkedRegions = checkedRegions;
        }
    }
}
