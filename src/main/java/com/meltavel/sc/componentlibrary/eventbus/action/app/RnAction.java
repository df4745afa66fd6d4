/*
 * Holds nothing beyond the type and payload it hands to Action; the name of the screen travels in
 * the payload.
 */
package com.meltavel.sc.componentlibrary.eventbus.action.app;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * Event for React Native screens (e.g. "rn_finish" with the name of the screen that asks them to close).
 */
public class RnAction extends Action<Object> {

    public RnAction(String type, Object data) {
        super(type, data);
    }
}
