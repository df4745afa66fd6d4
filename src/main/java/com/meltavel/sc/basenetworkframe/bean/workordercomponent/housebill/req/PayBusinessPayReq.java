/*
 * Holds the body of a pay request: area, house and household ids, payTotal, payWay and phone as
 * strings, plus a list of Item entries that each carry year and month strings along with Fdelay,
 * IDChild and ObjCode. Gson reads and writes it through its public fields, and @SerializedName
 * maps the capitalized JSON keys, including the top-level "Item" array, onto camel-case Java
 * fields. Every value is a String, so nothing is parsed or checked here, and a zero-padded value
 * such as the sample "01" goes out exactly as set.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayBusinessPayReq {

    /**
     * areaId : 100
     * houseId : 469
     * householdId :
     * Item : [{"CurMonth":"3","CurYear":"2019","Fdelay":"0","IDChild":"2","ObjCode":"2","PayMonth":"01","PayYear":"2019"}]
     * payTotal : 983
     * payWay : 1
     * phone :
     */

    public String areaId;
    public String houseId;
    public String householdId;
    public String payTotal;
    public String payWay;
    public String phone;
    /**
     * Without this annotation Gson would use the key "item", which would not match the capitalized
     * "Item" shown in the sample.
     */
    @SerializedName("Item")
    public List<Item> item;

    public String getAreaId() {
        return areaId;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseholdId() {
        return householdId;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * request.
     */
    public List<Item> getItem() {
        return item;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPhone() {
        return phone;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseholdId(String householdId) {
        this.householdId = householdId;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public static class Item {
        /**
         * CurMonth : 3
         * CurYear : 2019
         * Fdelay : 0
         * IDChild : 2
         * ObjCode : 2
         * PayMonth : 01
         * PayYear : 2019
         */

        @SerializedName("CurMonth")
        public String curMonth;
        @SerializedName("CurYear")
        public String curYear;
        @SerializedName("Fdelay")
        public String fdelay;
        @SerializedName("IDChild")
        public String iDChild;
        @SerializedName("ObjCode")
        public String objCode;
        /**
         * A String keeps a leading zero, as in the sample "01", which an int would drop.
         */
        @SerializedName("PayMonth")
        public String payMonth;
        @SerializedName("PayYear")
        public String payYear;

        public String getCurMonth() {
            return curMonth;
        }

        public String getCurYear() {
            return curYear;
        }

        public String getFdelay() {
            return fdelay;
        }

        public String getIDChild() {
            return iDChild;
        }

        public String getObjCode() {
            return objCode;
        }

        public String getPayMonth() {
            return payMonth;
        }

        public String getPayYear() {
            return payYear;
        }

        public void setCurMonth(String curMonth) {
            this.curMonth = curMonth;
        }

        public void setCurYear(String curYear) {
            this.curYear = curYear;
        }

        public void setFdelay(String fdelay) {
            this.fdelay = fdelay;
        }

        public void setIDChild(String iDChild) {
            this.iDChild = iDChild;
        }

        public void setObjCode(String objCode) {
            this.objCode = objCode;
        }

        public void setPayMonth(String payMonth) {
            this.payMonth = payMonth;
        }

        public void setPayYear(String payYear) {
            this.payYear = payYear;
        }
    }
}
