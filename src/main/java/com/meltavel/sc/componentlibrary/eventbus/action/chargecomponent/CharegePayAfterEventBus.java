/*
 * Forwards the type and payload to Action unchanged and adds no fields; the constructor accepts
 * any type string.
 */
package com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * Charge event sent after a payment ("pay_after_refresh").
 */
public class CharegePayAfterEventBus extends Action<Object> {

    public CharegePayAfterEventBus(String type, Object data) {
        super(type, data);
    }
}
