/*
 * Holds a building's units, each with an id, a name and a checked flag. Units is a non-static
 * inner class, so each one is tied to an enclosing UnitEntity and serializes with it.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The units of a building, as the unit list answers.
 */
public class UnitEntity implements Serializable {
    public List<Units> units;

    public List<Units> getUnits() {
        return units;
    }

    public void setUnits(List<Units> units) {
        this.units = units;
    }

    public class Units implements Serializable {
        public String unitId;
        public String unitName;
        public boolean isCheckedUnits;

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
