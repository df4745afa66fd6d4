/*
 * A Serializable mutable row of a string id, a name and a boolean, with plain getters and setters
 * and no checks.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

/**
 * A choice row kept on the device (type, worker, module): id, name and whether it is chosen.
 */
public class LocalModuleBean implements Serializable {
    private String id;
    private String name;
    /**
     * This is a primitive boolean, so a new row starts unchosen (false) until setChoose(true) is
     * called.
     */
    private boolean choose;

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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
