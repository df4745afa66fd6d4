/*
 * Pairs a count with houses of AreaBasicsBean's nested HousesBean type. It has no setters, so it
 * is filled only through its public fields.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of houses of the JSON-RPC house queries.
 */
public class PageHousesBean implements Serializable {
    public int total;
    public List<AreaBasicsBean.HousesBean> houses;

    public int getTotal() {
        return total;
    }

    public List<AreaBasicsBean.HousesBean> getHouses() {
        return houses;
    }
}
