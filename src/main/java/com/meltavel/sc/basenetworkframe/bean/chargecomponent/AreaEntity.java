/*
 * Holds the picker's regions as serializable entries with string ids and a local flag. The flag is
 * stored per region, so keeping one region picked means clearing the other regions' flags through
 * setIsCheckedRegions, because nothing here does it.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

/**
 * Regions of an area picker; isCheckedRegions marks the region picked.
 */
public class AreaEntity implements Serializable {

    public List<Regions> regions;

    public List<Regions> getRegions() {
        return regions;
    }

    public void setRegions(List<Regions> regions) {
        this.regions = regions;
    }

    public static class Regions implements Serializable {

        public String regionId;
        public String regionName;
        public boolean isCheckedRegions;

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

        /**
         * The getter reads isIsCheckedRegions because bean naming puts "is" before a boolean field
         * that is itself named isCheckedRegions.
         */
        public boolean isIsCheckedRegions() {
            return isCheckedRegions;
        }

        public void setIsCheckedRegions(boolean isCheckedRegions) {
            this.isCheckedRegions = isCheckedRegions;
        }

    }
}
