/*
 * Pairs a payment channel and a payment type, both free-form strings, with a double amount. An
 * unset instance holds null strings and 0.0. It is Serializable, and its only reference fields are
 * Strings.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;

public class PayTypeBean implements Serializable{
    public String payChannel;
    public String payType;
    public double amount;

    public double getAmount() {
        return amount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayType() {
        return payType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
