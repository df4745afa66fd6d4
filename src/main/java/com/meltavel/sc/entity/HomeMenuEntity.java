/*
 * Serializable home menu entry made of name, uri, icon and position type strings.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class HomeMenuEntity implements Serializable {
    public String menuName;
    public String uri;
    public String icon;
    public String appHomePositionType;
}
