/*
 * Lists a region's buildings in the location picker. Each row shows the building name, and the
 * checked colouring comes from SelectAdapter.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog.adapter;

import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.BuildingEntity;

import java.util.List;

public class BuildingAdapter extends SelectAdapter<BuildingEntity.Buildings> {

    public BuildingAdapter(List<BuildingEntity.Buildings> items) {
        super(items);
    }

    @Override
    protected String label(BuildingEntity.Buildings item) {
        return item.getBuildingName();
    }
}
