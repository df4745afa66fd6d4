/*
 * Holds one vehicle entry for a parking charge list as four text values: a car icon, a name, a
 * phone number and a plate number. The fields are public, so code can use the getters and setters
 * or the fields directly. All four fields stay null until they are set.
 */
package com.meltavel.sc.basenetworkframe.bean.carmanager;

import java.io.Serializable;

public class ParkingChargeListBean implements Serializable {

    /**
     * carIcon : string
     * name : string
     * phone : string
     * plateNum : string
     */

    public String carIcon;
    public String name;
    public String phone;
    public String plateNum;

    public String getCarIcon() {
        return carIcon;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setCarIcon(String carIcon) {
        this.carIcon = carIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }
}
