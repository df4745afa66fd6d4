/*
 * Holds an order id as a string and its amount as a double, with plain accessors.
 * PayCompleteRequestBean and QrCodeRequestBean take an int orderId, so this id must be parsed to
 * fill them.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;

/**
 * An order created from bills: its id and the amount to collect.
 */
public class OrdreBean implements Serializable {

    public String id;
    public double orderAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

}
