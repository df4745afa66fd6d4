/*
 * Only forwards its type and payload to Action; any other type string is passed on unchecked.
 */
package com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * Charge event sent when a temporary fee was added ("type_add_tempory").
 */
public class AddTemporyAction extends Action<Object> {

    public AddTemporyAction(String type, Object data) {
        super(type, data);
    }
}
