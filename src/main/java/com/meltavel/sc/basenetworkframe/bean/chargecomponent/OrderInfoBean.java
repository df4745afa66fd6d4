package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;

/**
 * The id and number of an order read back after it was created.
 */
public class OrderInfoBean implements Serializable {

    public int id;
    public String orderNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

}
