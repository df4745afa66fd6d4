/*
 * Serializable page of results: total count, page index, a page size held as a string, and a list
 * of entries that each pair a project name with its DoorListEntity list.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：开门列表
 */
public class OpenDoorEntity implements Serializable {


    public int totalCount;
    public int pageIndex;
    public String pageSize;
    public ArrayList<OpenDoorListEntity> listData;

    /**
     * Declared as a non-static inner class, so each instance needs an enclosing OpenDoorEntity and
     * is serialized together with it.
     */
    public class OpenDoorListEntity implements Serializable {
        public String projectName;
        public ArrayList<DoorListEntity> controlRegionList;

        public ArrayList<DoorListEntity> getControlRegionList() {
            return controlRegionList;
        }


    }
}
