/*
 * Keeps one payment row as three display strings, all null at first. amount is text rather than a
 * number, so any sum or comparison needs parsing first.
 */
package com.meltavel.sc.basenetworkframe.bean.carmanager;

import java.io.Serializable;

/**
 * One row of the parking payment list: date, amount and address as shown.
 */
public class ParkingPayListBean implements Serializable {

    public String date;
    public String amount;
    public String address;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
