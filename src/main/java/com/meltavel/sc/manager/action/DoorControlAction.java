/*
 * Defines door access-control event-bus actions that carry a DeviceNumberEntity payload, along
 * with the action-name strings those actions use.
 */
package com.meltavel.sc.manager.action;

import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.ui.accesscontrol.entity.DeviceNumberEntity;

public class DoorControlAction extends Action<DeviceNumberEntity> {
    public static final String Complete_Bind_Control = "complete_access_control"; //门禁刷新列表
    public static final String Update_Bind_Control = "update_access_control"; //门禁刷新列表
    public static final String DOOR_SELECTED_AREA = "door_selected_area"; //门禁选择区域

    /**
     * Both values go unchanged to the Action constructor, and nothing here checks actionName
     * against the constants above.
     */
    public DoorControlAction(String actionName, DeviceNumberEntity skipPage) {
        super(actionName, skipPage);
    }
}
