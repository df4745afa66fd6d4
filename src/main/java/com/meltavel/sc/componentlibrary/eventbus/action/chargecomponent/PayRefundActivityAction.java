/*
 * Passes the type and payload to Action and keeps nothing else; the constructor does not check the
 * type string.
 */
package com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * Charge event about a finished refund ("type_refund_finsh").
 */
public class PayRefundActivityAction extends Action<Object> {

    public PayRefundActivityAction(String type, Object data) {
        super(type, data);
    }
}
