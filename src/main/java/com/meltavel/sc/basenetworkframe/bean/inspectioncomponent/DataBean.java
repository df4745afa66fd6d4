/*
 * A mutable Serializable holder of an int id and two strings. Each field has a plain getter and
 * setter with no checks, so null names or types pass through unchanged.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

/**
 * A time slot of a task cycle for the wheel pickers: its number (month, day, weekday, hour), label and cycle type.
 */
public class DataBean implements Serializable {
    /**
     * This is a primitive int, so an id that was never set reads as 0, not null.
     */
    private int id;
    private String name;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
