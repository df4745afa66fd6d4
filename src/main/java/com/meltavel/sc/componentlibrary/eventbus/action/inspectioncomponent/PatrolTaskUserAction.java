/*
 * The constructor does not set the four staff fields; they stay null until the sender fills them
 * after creating the event.
 */
package com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * Sent when a patrol-task user was chosen ("type_get_patrol_task_user"); the chosen user's
 * account travels in the public fields.
 */
public class PatrolTaskUserAction extends Action<Object> {

    public String staffId;
    public String staffName;
    public String staffPhone;
    public String staffAvatar;

    public PatrolTaskUserAction(String type, Object data) {
        super(type, data);
    }
}
