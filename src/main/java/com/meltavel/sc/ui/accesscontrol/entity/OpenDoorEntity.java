/*
 * Serializable wrapper holding one boolean result in its data field.
 */
package com.meltavel.sc.ui.accesscontrol.entity;

import java.io.Serializable;

public class OpenDoorEntity implements Serializable {

    public boolean data;
}
