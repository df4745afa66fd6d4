/*
 * Holds six string fields describing the payment of one order, each with a plain getter and setter
 * and no checks. Every value, including orderId and amount, is text, so an OrdreBean's double
 * orderAmount must be turned into a string to fill amount, and the formatting chosen there, such
 * as 12.5 versus 12.50, is exactly what this bean holds.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;

/**
 * Body of an order payment.
 */
public class PayBean implements Serializable {

    public String orderId;
    /**
     * Nothing here checks that amount is a number or matches any order total.
     */
    public String amount;
    public String payType;
    public String payChannel;
    public String payAccount;
    public String receivingAccount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getReceivingAccount() {
        return receivingAccount;
    }

    public void setReceivingAccount(String receivingAccount) {
        this.receivingAccount = receivingAccount;
    }

}
