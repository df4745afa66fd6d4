/*
 * Adds no state: the type and the payload go straight to Action, so a wrong cast fails only in the
 * subscriber.
 */
package com.meltavel.sc.componentlibrary.eventbus.action.app;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * App-wide event; the type string tells subscribers what happened, the payload is cast by them.
 */
public class CommonAction extends Action<Object> {

    public CommonAction(String type, Object data) {
        super(type, data);
    }
}
