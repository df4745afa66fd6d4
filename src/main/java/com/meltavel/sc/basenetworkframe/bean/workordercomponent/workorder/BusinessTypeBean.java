/*
 * Stores a type chosen over up to three levels, each with a boolean flag, an id and a type string,
 * exposed as public fields and plain accessors. The flags start false and the ids and types start
 * null. Nothing here links a flag to whether its id or type is filled in.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder;

public class BusinessTypeBean {

    public boolean first = false;
    public boolean second = false;
    /**
     * Spelled thrid, so its accessors are isThrid and setThrid, while the matching strings use
     * third.
     */
    public boolean thrid = false;

    public String firstId;
    public String secondId;
    public String thirdId;

    public String firstType;
    public String secondType;
    public String thirdType;

    public String getFirstId() {
        return firstId;
    }

    public String getFirstType() {
        return firstType;
    }

    public String getSecondId() {
        return secondId;
    }

    public String getSecondType() {
        return secondType;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getThirdType() {
        return thirdType;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isSecond() {
        return second;
    }

    public boolean isThrid() {
        return thrid;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    public void setSecond(boolean second) {
        this.second = second;
    }

    public void setSecondId(String secondId) {
        this.secondId = secondId;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public void setThrid(boolean thrid) {
        this.thrid = thrid;
    }

}
