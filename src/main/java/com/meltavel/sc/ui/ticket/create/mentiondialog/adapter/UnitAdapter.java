/*
 * Lists a building's units in the location picker; each row shows the unit name, and checked
 * colouring comes from SelectAdapter.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog.adapter;

import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.UnitEntity;

import java.util.List;

public class UnitAdapter extends SelectAdapter<UnitEntity.Units> {

    public UnitAdapter(List<UnitEntity.Units> items) {
        super(items);
    }

    @Override
    protected String label(UnitEntity.Units item) {
        return item.getUnitName();
    }
}
