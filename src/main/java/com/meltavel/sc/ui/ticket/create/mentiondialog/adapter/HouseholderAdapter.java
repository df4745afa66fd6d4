/*
 * Lists a room's householders in the owner picker, with one row each showing the name and phone
 * separated by two spaces.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog.adapter;

import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.HouseholderEntity;

import java.util.List;

public class HouseholderAdapter extends SelectAdapter<HouseholderEntity> {

    public HouseholderAdapter(List<HouseholderEntity> items) {
        super(items);
    }

    @Override
    protected String label(HouseholderEntity item) {
        return item.getName() + "  " + item.getPhone();
    }
}
