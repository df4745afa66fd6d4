/*
 * The constructor sets only the type and payload; orderId stays 0 and status stays null until the
 * sender assigns them, and status is text compared as a string.
 */
package com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * Push notice about a payment ("type_jpush_pay_success"): the order it is about and its status
 * ("true" when paid).
 */
public class PayNoticeAction extends Action<Object> {

    public long orderId;
    public String status;

    public PayNoticeAction(String type, Object data) {
        super(type, data);
    }
}
