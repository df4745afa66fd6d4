/*
 * Groups a list of houses and a list of units as public fields with accessors. Both lists are
 * typed as ArrayList, so the setters accept only that class, and a caller holding another List
 * type must copy it into an ArrayList first.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.ArrayList;

public class NewUnitBean implements Serializable {
    public ArrayList<NewHouseBean> houses;

    public ArrayList<UnitEntity> units;

    public ArrayList<NewHouseBean> getHouses() {
        return this.houses;
    }

    public ArrayList<UnitEntity> getUnits() {
        return this.units;
    }

    /**
     * Stores the given list reference itself; later changes to that list show through getHouses.
     */
    public void setHouses(ArrayList<NewHouseBean> houses) {
        this.houses = houses;
    }

    public void setUnits(ArrayList<UnitEntity> units) {
        this.units = units;
    }
}
