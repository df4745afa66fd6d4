/*
 * Holds two lists of string identifiers, addressId and openId, each reachable directly or through
 * its getter and setter. No code here links the two lists or compares their sizes.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.util.List;

public class AddressToHouseBean {

    /**
     * addressId : ["640564","640577","640581","640584"]
     */

    public List<String> addressId;
    public List<String> openId;

    public List<String> getAddressId() {
        return addressId;
    }

    public List<String> getOpenId() {
        return openId;
    }

    public void setAddressId(List<String> addressId) {
        this.addressId = addressId;
    }

    public void setOpenId(List<String> openId) {
        this.openId = openId;
    }
}
