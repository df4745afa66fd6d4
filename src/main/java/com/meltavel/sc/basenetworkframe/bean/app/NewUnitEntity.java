/*
 * Groups a list of houses and a list of units, with the same fields as NewUnitBean but typed as
 * List, so any List implementation can be stored. Both lists are null until set, and the getters
 * return the stored references, not copies.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.List;

public class NewUnitEntity implements Serializable {

    public List<NewHouseBean> houses;

    public List<UnitEntity> units;

    public List<NewHouseBean> getHouses() {
        return this.houses;
    }

    public List<UnitEntity> getUnits() {
        return this.units;
    }

    public void setHouses(List<NewHouseBean> houses) {
        this.houses = houses;
    }

    public void setUnits(List<UnitEntity> units) {
        this.units = units;
    }
}
