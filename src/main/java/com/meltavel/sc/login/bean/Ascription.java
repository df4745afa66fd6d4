package com.meltavel.sc.login.bean;

import java.io.Serializable;

/**
 * A phone number's country or region: its name and dialling code (id, e.g. "+86").
 */
public class Ascription implements Serializable {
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
