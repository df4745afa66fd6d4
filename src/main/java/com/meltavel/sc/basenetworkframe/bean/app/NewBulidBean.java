/*
 * Pairs a list of building entities with a list of house beans in one Serializable object; both
 * lists start null, and the setters keep the caller's list instance instead of copying it.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.ArrayList;

public class NewBulidBean implements Serializable {
    public ArrayList<NewBuildingEntity> buildings;
    public ArrayList<NewHouseBean> houses;

    public ArrayList<NewBuildingEntity> getBuildings() {
        return buildings;
    }

    public ArrayList<NewHouseBean> getHouses() {
        return houses;
    }

    public void setBuildings(ArrayList<NewBuildingEntity> buildings) {
        this.buildings = buildings;
    }

    public void setHouses(ArrayList<NewHouseBean> houses) {
        this.houses = houses;
    }
}
