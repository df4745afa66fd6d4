/*
 * Several inspection type strings share this one class, so subscribers switch on the type; the
 * payload is passed to Action untouched.
 */
package com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * Inspection event ("update_offline_data_refresh", "type_close_and_refresh", ...).
 */
public class PatrolTaskCommonAction extends Action<Object> {

    public PatrolTaskCommonAction(String type, Object data) {
        super(type, data);
    }
}
