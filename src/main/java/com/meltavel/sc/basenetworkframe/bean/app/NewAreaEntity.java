/*
 * Holds one area record with an id, a name, a managing area id and name, and a delete status, plus
 * two booleans, checked and open. Both booleans start false and change only through their setters
 * or direct writes to the public fields.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;

public class NewAreaEntity implements Serializable {
    public int id;
    public String name;
    public int manageAreaId;
    public String manageAreaName;
    public String deleteStatus;
    public boolean checked;

    /**
     * setOpen comes before the open field it writes; Java allows this because a field is in scope
     * across the whole class body, so the order here has no effect.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean open;

    public boolean isOpen() {
        return open;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public int getId() {
        return id;
    }

    public int getManageAreaId() {
        return manageAreaId;
    }

    public String getManageAreaName() {
        return manageAreaName;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManageAreaId(int manageAreaId) {
        this.manageAreaId = manageAreaId;
    }

    public void setManageAreaName(String manageAreaName) {
        this.manageAreaName = manageAreaName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
