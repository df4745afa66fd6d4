package com.meltavel.sc.ui.ticket.create.mentiondialog;

import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.AreaEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.BuildingEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.RoomEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.UnitEntity;

/**
 * 选择完地址的回调
 */

public interface OnAddressSelectedListener {
    /**
     * Called once an address is chosen. The id and areaid arrive as strings.
     */
    default void onAddressSelected(int type, String id, String areaid, boolean isLock) {
    }

    /**
     * The ticket location dialog's form: the chosen region, building, unit and room, each null
     * when not chosen. Each listener overrides the form its dialog calls.
     */
    default void onAddressSelected(AreaEntity.Regions region, BuildingEntity.Buildings building, UnitEntity.Units unit, RoomEntity.Rooms room) {
    }
}
