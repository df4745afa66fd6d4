/*
 * One class serves both listed type strings, so subscribers must read the type to know which one
 * arrived.
 */
package com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * Charge event about a payment result ("type_close_and_refresh", "type_charge_close_and_refresh").
 */
public class PayResultActivityAction extends Action<Object> {

    public PayResultActivityAction(String type, Object data) {
        super(type, data);
    }
}
