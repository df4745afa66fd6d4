/*
 * Serializable pair of an area id and its name; both fields are public.
 */
package com.dralavel.library.entity;

import java.io.Serializable;

/**
 * A residential area (project) the user can switch to.
 */
public class AreaInfoEntity implements Serializable {

    public String areaId;
    public String areaName;
}
