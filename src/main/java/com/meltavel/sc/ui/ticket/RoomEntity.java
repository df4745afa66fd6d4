/*
 * Carries one unit's id and name and its list of rooms, each room with an id, a name and a checked
 * flag for selection. Both classes implement Serializable so they can be passed between screens.
 */
package com.meltavel.sc.ui.ticket;

import java.io.Serializable;
import java.util.List;

/**
 * 房屋信息实体类
 */
public class RoomEntity implements Serializable {
    public List<RoomsBean> rooms;
    public int unitId;
    public String unitName;

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setRooms(List<RoomsBean> rooms) {
        this.rooms = rooms;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public static class RoomsBean implements Serializable {
        public int roomId;
        public String roomName;
        /**
         * Defaults to false until setCheckedRoom sets it; it marks whether the room is selected.
         */
        public boolean checkedRoom;

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public boolean isCheckedRoom() {
            return checkedRoom;
        }

        public void setCheckedRoom(boolean checkedRoom) {
            this.checkedRoom = checkedRoom;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }
    }
}
