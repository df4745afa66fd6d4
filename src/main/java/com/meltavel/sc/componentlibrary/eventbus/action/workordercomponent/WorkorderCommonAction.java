/*
 * Adds nothing to Action: the type and payload are forwarded as given, with no check on the type
 * string.
 */
package com.meltavel.sc.componentlibrary.eventbus.action.workordercomponent;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * Work-order event ("type_close_and_refresh").
 */
public class WorkorderCommonAction extends Action<Object> {

    public WorkorderCommonAction(String type, Object data) {
        super(type, data);
    }
}
