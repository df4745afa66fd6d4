/*
 * Holds a unit's rooms, each with an id, a name and a checked flag. Rooms is a non-static inner
 * class, so every room belongs to an enclosing RoomEntity and is serialized along with it.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The rooms of a unit, as the room list answers.
 */
public class RoomEntity implements Serializable {
    public List<Rooms> rooms;

    public List<Rooms> getRooms() {
        return rooms;
    }

    public void setRooms(List<Rooms> rooms) {
        this.rooms = rooms;
    }

    public class Rooms implements Serializable {
        public String roomId;
        public String roomName;
        /**
         * A checked flag stored with the room's data, separate from the checked position in
         * SelectAdapter.
         */
        public boolean checkedRooms;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public boolean isCheckedRooms() {
            return checkedRooms;
        }

        public void setCheckedRooms(boolean checkedRooms) {
            this.checkedRooms = checkedRooms;
        }
    }
}
