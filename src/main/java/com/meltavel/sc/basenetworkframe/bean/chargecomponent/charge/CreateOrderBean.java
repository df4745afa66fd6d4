/*
 * Gathers the values sent to create an order: an address id, an area id, an order type and a list
 * of bill ids, all as Strings. The sample above has one bill id and orderType 0, and ChargeBean's
 * comment documents orderType 1 as prepaid and 0 as not prepaid.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.util.List;

public class CreateOrderBean {

    /**
     * billIdList : ["435540"]
     * addressId : 534348
     * areaId : 549952
     * orderType : 0
     */

    public String addressId;
    public String areaId;
    public String orderType;
    public List<String> billIdList;

    public String getAddressId() {
        return addressId;
    }

    public String getAreaId() {
        return areaId;
    }

    public List<String> getBillIdList() {
        return billIdList;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBillIdList(List<String> billIdList) {
        this.billIdList = billIdList;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
