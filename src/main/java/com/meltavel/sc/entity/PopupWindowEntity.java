/*
 * Plain holder pairing an id string with a display name. Unlike the other entities it is not
 * Serializable, so it cannot be stored as a Serializable extra.
 */
package com.meltavel.sc.entity;

/**
 * An entry of a filter pop-up: its id and the name shown.
 */
public class PopupWindowEntity {

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
