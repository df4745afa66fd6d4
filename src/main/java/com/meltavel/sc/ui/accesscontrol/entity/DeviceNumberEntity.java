package com.meltavel.sc.ui.accesscontrol.entity;

/**
 * Payload of DoorControlAction: the bind screens send it empty to tell the door lists to reload.
 */
public class DeviceNumberEntity {
}
