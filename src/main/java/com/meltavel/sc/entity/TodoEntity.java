/*
 * Serializable to-do entry: type, name and icon strings plus an int count.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class TodoEntity implements Serializable {

    public String todoType;
    public String todoName;
    public String todoIcon;
    public int todoCount;
}
