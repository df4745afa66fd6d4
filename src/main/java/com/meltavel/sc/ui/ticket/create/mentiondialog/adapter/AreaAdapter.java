/*
 * Lists an area's regions in the location picker; each row shows the region name, and
 * SelectAdapter handles rows and the checked colour.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog.adapter;

import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.AreaEntity;

import java.util.List;

public class AreaAdapter extends SelectAdapter<AreaEntity.Regions> {

    public AreaAdapter(List<AreaEntity.Regions> items) {
        super(items);
    }

    @Override
    protected String label(AreaEntity.Regions item) {
        return item.getRegionName();
    }
}
