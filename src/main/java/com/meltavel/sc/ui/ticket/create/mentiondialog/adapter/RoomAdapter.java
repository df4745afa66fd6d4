/*
 * Lists a unit's rooms in the location picker; each row shows the room name, and the checked
 * colour comes from SelectAdapter.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog.adapter;

import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.RoomEntity;

import java.util.List;

public class RoomAdapter extends SelectAdapter<RoomEntity.Rooms> {

    public RoomAdapter(List<RoomEntity.Rooms> items) {
        super(items);
    }

    @Override
    protected String label(RoomEntity.Rooms item) {
        return item.getRoomName();
    }
}
