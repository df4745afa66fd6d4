/*
 * Holds three count values (floor, house and user numbers) as strings that start empty rather than
 * null, and renders them through toString.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class AppHomeDataLocalBean extends BaseCommonBean {


    /**
     * Initialised to an empty string, so a read never gives null unless a setter stores null.
     */
    public String floorNum="";

    public String getFloorNum() {
        return floorNum;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getUserNum() {
        return userNum;
    }

    /**
     * Declared below the getters but, like floorNum, defaults to an empty string.
     */
    public String houseNum="";
    public String userNum="";

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    @Override
    public String toString() {
        // Builds a string of the form AppHomeDataLocalBean{floorNum='3', houseNum='12',
        // userNum='40'}, with each value in single quotes.
        return "AppHomeDataLocalBean{" +
                "floorNum='" + floorNum + '\'' +
                ", houseNum='" + houseNum + '\'' +
                ", userNum='" + userNum + '\'' +
                '}';
    }
}
