/*
 * Holds one selectable entry as an id string, a display name and a flag. The flag's accessors are
 * isBoolean and setBoolean, so bean introspection names that property boolean rather than
 * aBoolean.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;

/**
 * One choice (id and name) of a drop-down popup list.
 */
public class PopupWindowEntity implements Serializable {

    public String id;
    public String name;
    public boolean aBoolean;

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

    public boolean isBoolean() {
        return aBoolean;
    }

    public void setBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

}
