/*
 * Passes the type and payload straight to Action and carries no fields of its own.
 */
package com.meltavel.sc.componentlibrary.eventbus.action.message;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * Message event ("refresh_view_data").
 */
public class MessageAction extends Action<Object> {

    public MessageAction(String type, Object data) {
        super(type, data);
    }
}
