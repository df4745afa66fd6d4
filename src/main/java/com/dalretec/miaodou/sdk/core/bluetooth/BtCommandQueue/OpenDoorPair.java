/*
 * Describes one queued request: a device address, the key object used with it, and a growing list
 * of `Comment` records for its attempts. `openDoorId` is fixed at construction from wall-clock
 * milliseconds.
 */
package com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue;

import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.util.ArrayList;
import java.util.List;

public class OpenDoorPair {

    public String address;
    public MDVirtualKey virtualKey;
    public List<Comment> comments;
    public String openDoorId;

    public OpenDoorPair(String address, MDVirtualKey virtualKey) {
        this.address = address;
        this.virtualKey = virtualKey;
        comments = new ArrayList<Comment>();
        // Stored as a decimal string of `currentTimeMillis`, so two pairs created in the same
        // millisecond get the same id.
        openDoorId = "" + System.currentTimeMillis();
    }

    public String getAddress() {
        return address;
    }

    public List<Comment> getComment() {
        return comments;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public MDVirtualKey getK() {
        return virtualKey;
    }

    /**
     * Returns null when the list is empty, for example before any `initCommon()` call. Otherwise
     * it returns the most recently added record.
     */
    public Comment getLastComment() {
        Comment comment = null;
        if (null != comments && comments.size() >= 1) {
            comment = comments.get(comments.size() - 1);
        }
        return comment;
    }

    public String getOpendoorid() {
        return openDoorId;
    }

    /**
     * Appends a record holding default values, so a following `getLastComment()` returns this new
     * record.
     */
    public void initCommon() {
        Comment comm = new Comment();
        comments.add(comm);
    }

    @Override
    public String toString() {
        // Dereferences `virtualKey`, so a pair built with a null key throws `NullPointerException`
        // here.
        return "OpenDoorPair [device=" + address + ", k=" + virtualKey.server_ssid + "]";
    }
}
