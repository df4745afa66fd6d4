/*
 * Holds a group of ChildBean entries with a group name, an id and a select flag. Unlike the
 * response beans it is built by hand, since its fields have setters. groupId can be set but has no
 * getter, and ChildBean likewise accepts bitIndex and controlRegionId without exposing them. The
 * list is stored and returned as given, so editing it through getList changes this group.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

import java.util.List;

public class FaceLocalReginBean {
    private String groupName;
    private List<ChildBean> list;
    private boolean select;
    private String groupId;

    public String getGroupName() {
        return groupName;
    }

    public List<ChildBean> getList() {
        return list;
    }

    public void setList(List<ChildBean> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Shares deviceNo, id, name, bitIndex and controlRegionId, with the same types, with
     * RegionGroupRsp.DataBean.RegionItemListBeanX, so values can be copied across one by one
     * through these setters. title has no counterpart there.
     */
    public static class ChildBean {
        private String deviceNo;
        private String effect;
        private int id;
        private String name;
        private String title;
        private String bitIndex;
        private String controlRegionId;

        public String getDeviceNo() {
            return deviceNo;
        }

        public String getEffect() {
            return effect;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBitIndex(String bitIndex) {
            this.bitIndex = bitIndex;
        }

        public void setControlRegionId(String controlRegionId) {
            this.controlRegionId = controlRegionId;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }
    }
}
